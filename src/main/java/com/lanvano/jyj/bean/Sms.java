/*
 * Bean for the reply to a request for an SMS code: datas holds a single int, sms_time, which stays
 * 0 if never set, and datas itself is null until its setter runs.
 */
package com.lanvano.jyj.bean;

/**
 * 发送短信验证码的返回：datas.sms_time 为再次获取前的倒计时秒数。
 */
public class Sms {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private int sms_time;

        public int getSms_time() {
            return sms_time;
        }

        public void setSms_time(int sms_time) {
            this.sms_time = sms_time;
        }
    }
}
