/*
 * Pairs an int update type, meant to be one of the four constants below, with an optional contract
 * id.
 */
package com.lanvano.jyj.bean;

public class ContractUpdate {

    private int type;
    public static int DELETE = 1;
    public static int FAV_ADD = 2;
    public static int FAV_CAL = 3;
    public static int REFRESH = 4;

    private String contractsId;

    /**
     * Leaves contractsId null, so readers of getContractsId must allow for null when this form is
     * used.
     */
    public ContractUpdate(int type) {
        this.type = type;
    }

    public ContractUpdate(int type, String contratId) {
        this.type = type;
        this.contractsId = contratId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContractsId() {
        return contractsId;
    }

    public void setContractsId(String contractsId) {
        this.contractsId = contractsId;
    }
}
