/*
 * Carries a boolean flag and a contract id together; both are set by the constructor, can be
 * replaced later through setters, and are never checked.
 */
package com.lanvano.jyj.bean;

public class UpdateContracts {

    private boolean isUpdate;
    private String contractsId;

    public UpdateContracts(boolean isUpdate,String contractsId) {
        this.isUpdate = isUpdate;
        this.contractsId = contractsId;
    }

    public String getContractsId() {
        return contractsId;
    }

    public void setContractsId(String contractsId) {
        this.contractsId = contractsId;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
