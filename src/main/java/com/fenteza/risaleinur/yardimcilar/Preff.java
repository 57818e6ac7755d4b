/*
 * Holds the app's default SharedPreferences and one editor made from it; kur is a static shorthand
 * for the constructor.
 */
package com.fenteza.risaleinur.yardimcilar;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preff {

	public SharedPreferences preferences;
	public SharedPreferences.Editor preffeditor;


	
	public Preff(Context ctx){
	
		this.preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
		this.preffeditor = this.preferences.edit();

	}
	public static Preff kur(Context ctx) {
		Preff preff=new Preff(ctx);
		return preff;
	}

}
