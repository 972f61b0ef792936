/*
 * Converts Date values to and from JSON for Gson. Reading tries a full date-time pattern, then a
 * date-only pattern, then a number of epoch milliseconds, and returns a java.sql.Timestamp.
 * Writing always uses the date-time pattern.
 */
package com.myapp.weimilan.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * SimpleDateFormat keeps state while parsing and formatting, so both methods are synchronized
     * to share these two instances across threads.
     */
    private final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public synchronized Date deserialize(final JsonElement json,
                            final Type typeOfT,
                            final JsonDeserializationContext context) throws JsonParseException {
        try {
            java.util.Date date = dateTimeFormat.parse(json.getAsString());
            return new Timestamp(date.getTime());
        } catch (ParseException e) {
            try {
                java.util.Date date = dateFormat.parse(json.getAsString());
                return new Timestamp(date.getTime());
            } catch (ParseException ef) {
                try {
                    long temp = json.getAsLong();
                    return new Timestamp(temp);
                } catch (Exception efe) {
                    throw new JsonParseException(efe);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public synchronized JsonElement serialize(final Date src,
                           final Type typeOfSrc,
                           final JsonSerializationContext context) {
        // Only the date-time pattern is used here, so a value read from date-only text is written
        // back with a midnight time.
        String dateFormatAsString = dateTimeFormat.format(new Date(src.getTime()));
        return new JsonPrimitive(dateFormatAsString);
    }
}
