/*
 * ObjectBox entity with an id, an int type drawn from the codes in Type, and a name; Isaret
 * objects link to it through kategoriler.
 */
package com.fenteza.risaleinur.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Kategori {

    public interface Type {
        int ISARET = 0;
        int NOT = 1;
    }

    @Id
    public long id;
    public int type;
    public String isim;

    @Override
    public String toString() {
        return "Kategori{" +
                "id=" + id +
                ", type=" + type +
                ", isim='" + isim + '\'' +
                '}';
    }
}
