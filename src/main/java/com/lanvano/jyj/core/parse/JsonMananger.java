/*
 * Converts between JSON and beans with fastjson, turning on JavaBean compatibility once in a
 * static initializer. jsonToBean first reads the JSON as a BaseRespose envelope and parses it into
 * the requested class only when the code is 200. Otherwise it shows the server's error text, or a
 * generic message, through ShopHelper and returns null. jsonToBeanNor is the plain parse behind
 * both paths.
 */
package com.lanvano.jyj.core.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;
import com.lanvano.jyj.bean.ErrorInfo;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseRespose;

/**
 * 简述：将Bean转json，json转bean
 */
public class JsonMananger {

    private static final String TAG=JsonMananger.class.getSimpleName();
    static {
        TypeUtils.compatibleWithJavaBean=true;
    }


    /**
     * Json传转换成实体类
     *
     * @param json
     * @param cls
     * @return
     */
    public static  <T> T jsonToBean(String json, Class<T> cls) {
        T bean=null;
       // If the envelope comes back null, no further message is shown here and null is returned.
       BaseRespose baseRespose=jsonToBeanNor(json,BaseRespose.class);
        if(baseRespose!=null){
            if(baseRespose.getCode()==200){
                  bean=jsonToBeanNor(json,cls);
            }else{
                // On a non-200 code, the same JSON is read again as ErrorInfo, and its datas.error
                // text is shown to the user.
                ErrorInfo errorInfo=jsonToBeanNor(json,ErrorInfo.class);
                if(errorInfo!=null){
                    if(errorInfo.getDatas()!=null){
                        ShopHelper.showMessage(null,errorInfo.getDatas().getError());
                    }else{
                        ShopHelper.showMessage(null,"返回参数有误，请稍后重试");
                    }

                }

            }
        }

        return bean;
    }


    /**
     * Json传转换成实体类
     *
     * @param json
     * @param cls
     * @return
     */
    public static  <T> T jsonToBeanNor(String json, Class<T> cls) {
        T bean=null;
        // Any parse exception is caught: the user sees a generic message and the caller gets null.
        try {
            bean = JSON.parseObject(json, cls);
        }catch (Exception e){
            ShopHelper.showMessage(null,"返回参数有误，请稍后重试");
            e.printStackTrace();
        }
        return bean;
    }



    /**
     * Json传bean
     *
     * @return
     */
    public static String beanToJson(Object object) {
        return JSON.toJSONString(object);

    }
}
