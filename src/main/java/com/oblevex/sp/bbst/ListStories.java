/*
 * Shows the story titles in a list and opens the chosen story in the MuPDF viewer activity.
 * onCreate fills the ListView through ListStoriesAdapter with the static title array and registers
 * this activity as the click listener. On Android 4.1 or later it also adds a MobFox banner at the
 * bottom of the frame layout. A click maps the title's two-digit prefix to a file in the storage
 * folder that SplashPage fills, and sends that file's path as the data of a view intent.
 */
package com.oblevex.sp.bbst;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.oblevex.en.bbst.adapter.ListStoriesAdapter;
import com.oblevex.en.bbst.util.Common;
import com.oblevex.en.bbst.util.Util;
import com.mobfox.sdk.Banner;

public class ListStories extends Activity implements OnItemClickListener {

	/**
	 * Titles are shown in array order, and each must start with a two-digit number naming its
	 * file. The two trailing empty entries are listed but never opened, because onItemClick
	 * rejects the last two positions.
	 */
	public static String[] listStories = {
		"01 Cuando Dios Hizo Todo",
		"02 El Comienzo de la Tristeza del Hombre",
		"03 Noé y el Gran Diluvio",
		"04 La Promesa de Dios Para Con Abraham",
		"05 Dios Prueba el Amor de Abraham",
		"06 Jacob el Engañador",
		"07 Un Hijo Favorito Se Hace Esclavo",
		"08 Dios Honra a José el Esclavo",
		"09 El Príncipe del Río",
		"10 Un Príncipe Llega a Ser Pastor",
		"11 ¡Adiós Faraón!",
		"12 Cuarenta Años",
		"13 Josué Toma el Mando",
		"14 Sansón, el Hombre Fuerte de Dios",
		"15 El Pequeño Ejército de Gedéon",
		"16 Rut Una Historia de Amor",
		"17 Samuel, el Siervo - Niño de Dios",
		"18 El Rey Buen Mozo y Necio",
		"19 David el Pastor",
		"20 David el Rey (Parte 1)",
		"21 David el Rey (Parte 2)",
		"22 El Rey Sabio, Salomón",
		"23 Reyes Buenos, Reyes Malos",
		"24 El Hombre de Fuego",
		"25 Eliseo, Hombre de Milagros",
		"26 Jonás y el Gran Pez",
		"27 Isaías Ve el Futuro",
		"28 Jeremías, Hombre de Lágrimas",
		"29 Ezequiel Hombre de Visiones",
		"30 La Hermosa Reina Ester",
		"31 Daniel el Cautivo",
		"32 Daniel y el Sueño Misterioso",
		"33 Los Hombres Que No Se Doblarían",
		"34 Daniel y el Foso de los Leones",
		"35 El Gran Muro de Nehemías",
		"36 El Nacimiento de Jesús",
		"37 Un Hombre Enviado Por Dios",
		"38 Un Tiempo Terrible Para Jesús",
		"39 Dios Escoge Doce Ayudantes",
		"40 Los Milagros de Jesús",
		"41 Un Líder del Templo Visita a Jesús",
		"42 Jesús el Gran Maestro",
		"43 El Sembrador y la Semilla",
		"44 hombre Rico, Hombre Pobre",
		"45 El Hijo Pródigo",
		"46 El Buen Samaritano",
		"47 La Mujer Samaritana",
		"48 Jesús Calma el Mar Tempestuoso",
		"49 La Niñita que Vivió Dos Veces",
		"50 Jesús Sana al Ciego",
		"51 Jesús Alimenta 5000 Personas",
		"52 Jesús y Lázaro",
		"53 Jesús y Zaqueo",
		"54 La Primera Pascua",
		"55 El Nacimiento de la Iglesia",
		"56 La Iglesia se Encuentra Con Problemas",
		"57 Pedro y el Poder de la Oración",
		"58 De Perseguidor a Predicador",
		"59 Los Viajes Asombrosos de Pablo",
		"60 El Cielo, El Hogar Hermoso de Dios",
		"",
		""
	};
	
	
	private ListStoriesAdapter mAdapter;
	private ListView mList;
    private Banner banner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_stories);
		
		mList = (ListView) findViewById(R.id.listview);
		mAdapter = new ListStoriesAdapter(this, listStories);
		
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(this);
		
		 FrameLayout frlayout = (FrameLayout) findViewById(R.id.frame_layout);
         // The banner is built only from Jelly Bean (API 16) up; on older devices no banner is
         // added and the banner field stays null.
         if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                 banner = new Banner(this);
                 // Params to place the banner in the frame layout
                 FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(
                                 FrameLayout.LayoutParams.WRAP_CONTENT,
                                 FrameLayout.LayoutParams.WRAP_CONTENT);
                 // Put it in the bottom
                 bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                 frlayout.addView(banner, bannerParams);
                 banner.setInventoryHash("YOUR_MOBFOX_INVENTORY_HASH");
                 banner.load();
         }
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With 62 entries the bound is 59, so positions 0 to 59 open stories 01 to 60, while
		// positions 60 and 61, the empty entries, do nothing. This also keeps substring(0, 2) from
		// running on an empty string, which would throw.
		if( position <= ( listStories.length - 3) )
		{
			// For "07 Un Hijo..." this opens <sdcard>/.com.oblevex.sp.bbst/07, one of the files
			// SplashPage unzips into that folder.
			Uri uri = Uri.parse( Util.getSDCardPath() + Common.FOLDERS + "/" + listStories[position].substring(0, 2) );
		    // The path is passed as a Uri without a scheme; the viewer is started from this
		    // activity, so going back returns to the list.
		    Intent intent = new Intent( this, MuPDFActivity.class );
		    intent.setAction( Intent.ACTION_VIEW );
		    intent.setData( uri );
		    
		    startActivity(intent);
		}
	}
		    
}
