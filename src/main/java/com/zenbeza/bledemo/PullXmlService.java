/*
 * Turns an XML stream into a list of Petdevicedata using a pull parser. Each petdevicedata start
 * tag opens a new record, child tags with matching names fill its fields from their text, and the
 * closing tag appends the record to the list.
 */
package com.zenbeza.bledemo;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 实例化XML数据
 * */
public class PullXmlService {

	/**
	 * Numeric child text goes through Integer.parseInt, so non-numeric or empty text throws
	 * NumberFormatException out of this method.
	 */
	public static List<Petdevicedata> getData845Devices(InputStream xml) throws Throwable {
		List<Petdevicedata> petDevices = null;
		Petdevicedata operationPetdevicedata = null;
		// 由android.util.Xml创建一个XmlPullParser实例
		XmlPullParser parser = Xml.newPullParser();
		// 设置输入流 并指明编码方式
		parser.setInput(xml, "UTF-8");

		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {

			case XmlPullParser.START_DOCUMENT:
				petDevices = new ArrayList<Petdevicedata>();
				break;

			case XmlPullParser.START_TAG:
				String name = parser.getName();

				// A second petdevicedata start tag before the closing one replaces the record
				// being filled.
				if ("petdevicedata".equals(name)) {
					operationPetdevicedata = new Petdevicedata();
				}
				// Child tags outside a record are ignored; a repeated child tag overwrites the
				// earlier value.
				if (operationPetdevicedata != null) {
					if ("startDateTime".equals(name)) {
						// nextText leaves the parser on the element's end tag, which the next()
						// call below then steps past.
						String value = parser.nextText();
						operationPetdevicedata.setStartDateTime(value);
					}
					if ("endDateTime".equals(name)) {
						String value = parser.nextText();
						operationPetdevicedata.setEndDateTime(value);
					}
					if ("deepSleepDuration".equals(name)) {
						String value = parser.nextText();
						operationPetdevicedata.setDeepSleepDuration(Integer.parseInt(value));
					}
					if ("lightSleepDuration".equals(name)) {
						String value = parser.nextText();
						operationPetdevicedata.setLightSleepDuration(Integer.parseInt(value));
					}
					if ("lightSportDuration".equals(name)) {
						String value = parser.nextText();
						operationPetdevicedata.setLightSportDuration(Integer.parseInt(value));
					}
					if ("middleSportDuration".equals(name)) {
						String value = parser.nextText();
						operationPetdevicedata.setMiddleSportDuration(Integer.parseInt(value));
					}
					if ("weightSportDuration".equals(name)) {
						String value = parser.nextText();
						operationPetdevicedata.setWeightSportDuration(Integer.parseInt(value));
					}
				}
				break;

			case XmlPullParser.END_TAG:
				if ("petdevicedata".equals(parser.getName())) {
					petDevices.add(operationPetdevicedata);
					operationPetdevicedata = null;
				}
				break;
			}

			eventType = parser.next();
		}

		// Holds every closed record in document order; an empty list when none are found.
		return petDevices;
	}

}
