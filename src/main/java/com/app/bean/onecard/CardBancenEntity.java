/*
 * Pairs a card balance with a uid, both as strings, so the balance text is passed through without
 * numeric parsing.
 */
package com.app.bean.onecard;

public class CardBancenEntity {

    private String cardBalance;
    private String uid;

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
