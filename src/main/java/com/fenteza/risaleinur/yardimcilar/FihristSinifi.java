/*
 * A plain mutable record with public fields and no logic. The full constructor copies its eight
 * arguments into the matching fields. The empty one leaves every Integer field and both Strings
 * null, so callers must fill them in themselves.
 */
package com.fenteza.risaleinur.yardimcilar;

public class FihristSinifi {
    public String ad;

    public Integer shno;
    public Integer indexno;
    public Integer srnid;
    public Integer npid;

    public Integer birinciSevOlarakIndexNo;
    public Integer anaseviye;
    /**
     * Neither constructor sets this field, so it starts false in both cases.
     */
    public boolean boyali = false;
    public String metindekisekli;

    public FihristSinifi(){
    }

    public FihristSinifi(String ad, String metindekisekli, Integer shno, Integer indexno, Integer srnid, Integer npid, Integer anaseviye, Integer birinciSevOlarakIndexNo) {
        this.ad = ad;
        this.metindekisekli = metindekisekli;
        this.shno = shno;
        this.indexno = indexno;
        this.srnid = srnid;
        this.npid = npid;
        this.anaseviye = anaseviye;
        this.birinciSevOlarakIndexNo = birinciSevOlarakIndexNo;
    }
}
