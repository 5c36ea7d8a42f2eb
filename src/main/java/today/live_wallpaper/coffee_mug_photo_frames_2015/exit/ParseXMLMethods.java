/*
 * Reads a bundled XML resource with an XmlPullParser and turns each item element into a map of the
 * text of its name and image children, returned in document order. Any failure while opening or
 * reading is printed, and the items gathered so far are returned, so callers get an empty or
 * partial list instead of an exception.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015.exit;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the more-apps feed: an XML list of items, each with a name and a picture.
 */
public class ParseXMLMethods {

    /**
     * The leading slash makes getResourceAsStream search from the classpath root, not from this
     * class's package.
     */
    private static final String FEED = "/moreapps.xml";
    public static final String KEY_NAME = "name";
    public static final String KEY_IMAGE = "image";

    public static ArrayList<HashMap<String, String>> getXmlItems() {
        ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        try {
            InputStream feed = ParseXMLMethods.class.getResourceAsStream(FEED);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(feed, "UTF-8");
            HashMap<String, String> item = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                    event = parser.next()) {
                // Only start tags matter; text, end tags and other events are passed over.
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if (tag.equals("item")) {
                    item = new HashMap<String, String>();
                    items.add(item);
                } else if (item != null && (tag.equals(KEY_NAME) || tag.equals(KEY_IMAGE))) {
                    // nextText reads the element's text and stops on its end tag, so the loop's
                    // next() carries on after that element.
                    item.put(tag, parser.nextText());
                }
            }
            feed.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }
}
