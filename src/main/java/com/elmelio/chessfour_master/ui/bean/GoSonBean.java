/*
 * Plain data holder with two String and two int properties, each read and written only through its
 * own getter and setter, with no checks and no logic beyond Java's default null and zero values.
 */
package com.elmelio.chessfour_master.ui.bean;

public class GoSonBean {
    private String ziAnother;
    private int ziN;
    private int ziS;
    private String ziDes;

    public String getZiAnother() {
        return ziAnother;
    }

    public void setZiAnother(String ziAnother) {
        this.ziAnother = ziAnother;
    }

    public int getZiN() {
        return ziN;
    }

    public void setZiN(int ziN) {
        this.ziN = ziN;
    }

    public int getZiS() {
        return ziS;
    }

    public void setZiS(int ziS) {
        this.ziS = ziS;
    }

    public String getZiDes() {
        return ziDes;
    }

    public void setZiDes(String ziDes) {
        this.ziDes = ziDes;
    }
}
