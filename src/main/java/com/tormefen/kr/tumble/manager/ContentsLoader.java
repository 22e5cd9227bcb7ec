/*
 * Loads screen content from a locale-specific XML asset into CourseProgress's static lists. It
 * wires android.sax listeners onto contents > continuity > message. Start listeners clear and
 * refill one shared ScreenContent and one shared TextItem, and end listeners store copies of them.
 */
package com.tormefen.kr.tumble.manager;

import android.content.Context;
import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.tormefen.kr.tumble.model.ScreenContent;
import com.tormefen.kr.tumble.model.TextItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.xml.sax.SAXException;

public class ContentsLoader {
	
	private Context context;
	
	public ContentsLoader(Context ctx) {
		context = ctx;
	}
	
	public void load(){
		
		try {
			
			Locale currentLocale = context.getResources().getConfiguration().locale;
			
			InputStream infile = null;
			
			// Locale.equals compares language, country and variant, so only exact Korean/Korea
			// picks the Korean file; a bare "ko" locale gets the English one.
			if(currentLocale.equals(Locale.KOREA)){
				infile = context.getAssets().open("ecodriveschool_conti_info.xml");
			}else{
				infile = context.getAssets().open("ecodriveschool_conti_info_english.xml");
			}
			
			parse(infile);
			infile.close();
		} catch (IOException e) {

		}
	}
	
	public void parse(InputStream infile){
		CourseProgress.getInstance();
		
		RootElement root = new RootElement("contents");

		Element continuityE = root.getChild("continuity");
		Element messageE = continuityE.getChild("message");

		// Only one instance of each exists for the whole parse, so every end listener must store a
		// copy rather than this object.
		final ScreenContent continuity = new ScreenContent();
		final TextItem message = new TextItem();
		
		root.setStartElementListener(new ContentsStartListener(this));
		continuityE.setStartElementListener(new ContinuityStartListener(this, continuity));
		continuityE.setEndElementListener(new ContinuityEndListener(this, continuity));
		
		
		messageE.setStartElementListener(new MessageStartListener(this, message));
		messageE.setEndElementListener(new MessageEndListener(this, continuity, message));

		try {
			// A malformed file stops the parse at the error without raising; continuities already
			// copied into the lists stay there.
			Xml.parse(infile, Xml.Encoding.UTF_8, root.getContentHandler());
		} catch (IOException e) {

		} catch (SAXException e) {

		}
		
	
	}


	
}
