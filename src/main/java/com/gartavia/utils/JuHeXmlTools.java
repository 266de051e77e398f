package com.gartavia.utils;

import android.content.Context;
import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads settings from XML files in the app's assets, each setting an element named by its key.
 */
public class JuHeXmlTools {

	/**
	 * Returns the text of the first element named key in the asset fileName, or null when the
	 * file cannot be read or holds no such element.
	 */
	public static String readXmlMsg(Context context, String fileName, String key) {
		try (InputStream in = context.getAssets().open(fileName)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// Matches the tag name alone, at any depth; the first match wins.
				if (event == XmlPullParser.START_TAG && key.equals(parser.getName())) {
					// nextText throws when the element holds child tags, and that ends in null.
					return parser.nextText().trim();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
