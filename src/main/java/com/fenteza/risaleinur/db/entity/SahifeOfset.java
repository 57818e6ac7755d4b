/*
 * A page number with start and end offsets, stored as its own entity; Not and Vurgu reach it
 * through their sahifeOfsetler relations. The constructor stores the values as given, without
 * checks.
 */
package com.fenteza.risaleinur.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class SahifeOfset {
    @Id
    public long id;
    public int sahifeNo;
    public int startOfset;
    public int endOfset;

    public SahifeOfset(int sahifeNo, int startOfset, int endOfset) {
        this.sahifeNo = sahifeNo;
        this.startOfset = startOfset;
        this.endOfset = endOfset;
    }

    public SahifeOfset() {
    }

    @Override
    public String toString() {
        return "SahifeOfset{" +
                "id=" + id +
                ", sahifeNo=" + sahifeNo +
                ", startOfset=" + startOfset +
                ", endOfset=" + endOfset +
                '}';
    }
}
