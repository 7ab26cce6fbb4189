package com.ixnerel.videos.common.utils;

import android.util.Log;
import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an XML document into JSON. The result holds the root element under its tag name. Every
 * element becomes an object with its attributes as string members, its non-blank text under
 * "text", and its child elements grouped by tag into arrays (also a single child). So
 * {@code <services><service id="a" class="b"/></services>} gives
 * {"services":{"service":[{"id":"a","class":"b"}]}}.
 */
public class XmlParser {

    private static final String TAG = "XmlParser";
    public static final String TEXT = "text";

    private final InputStream inputStream;

    public XmlParser(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    /**
     * The document as described above; null when it cannot be read. The stream is closed.
     */
    public JSONObject parse() {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(inputStream, null);
            int event = parser.getEventType();
            while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                event = parser.next();
            }
            if (event != XmlPullParser.START_TAG) {
                return null;
            }
            JSONObject root = new JSONObject();
            root.put(parser.getName(), readElement(parser));
            return root;
        } catch (XmlPullParserException | IOException | JSONException e) {
            Log.e(TAG, "cannot parse XML", e);
            return null;
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads the element the parser stands on, up to and including its end tag.
     */
    private JSONObject readElement(XmlPullParser parser) throws XmlPullParserException, IOException, JSONException {
        JSONObject element = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            element.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                JSONArray children = element.optJSONArray(name);
                if (children == null) {
                    children = new JSONArray();
                    element.put(name, children);
                }
                children.put(readElement(parser));
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                break;
            }
        }
        String value = text.toString().trim();
        if (!value.isEmpty()) {
            element.put(TEXT, value);
        }
        return element;
    }
}
