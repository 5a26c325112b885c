package com.app.bean;

/**
 * A change of the uniform order's count, sent to the screen's handler: jia true adds, false takes
 * away; the total moves by price times num, one piece unless the sender says how many (the plus and
 * minus buttons send a single step).
 */
public class JiaJianBean {
    private boolean jia;
    /**
     * Defaults to 1, so an unset num moves the total by one price.
     */
    private int num = 1;
    /**
     * With price 35.5, num 2 and jia false, the total drops by 71.
     */
    private float price;

    public boolean isJia() {
        return jia;
    }

    public void setJia(boolean jia) {
        this.jia = jia;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
