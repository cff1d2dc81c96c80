/*
 * Pairs a boolean flag with a contract id, both given to the constructor and replaceable through
 * setters; it has the same shape as UpdateContracts but is a separate type.
 */
package com.lanvano.jyj.bean;

public class UpdateCtFav {
    private boolean isUpdate;
    private String contractsId;

    public UpdateCtFav(boolean isUpdate,String contractsId) {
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
