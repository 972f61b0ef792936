package com.myapp.weimilan.utils;

import i.d.b.j_2;
import i.d.b.k_2;
import i.d.b.l_2;
import i.d.b.p;
import i.d.b.r;
import i.d.b.s;
import i.d.b.t;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTypeAdapter implements t<Date>, k_2<Date> {

    private final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public Date deserialize(final l_2 json,
                            final Type typeOfT,
                            final j_2 context) throws p {
        try {
            java.util.Date date = dateTimeFormat.parse(json.A());
            return new Timestamp(date.getTime());
        } catch (ParseException e) {
            try {
                java.util.Date date = dateFormat.parse(json.A());
                return new Timestamp(date.getTime());
            } catch (ParseException ef) {
                try {
                    int temp = json.o();
                    return new Timestamp(temp);
                } catch (Exception efe) {
                    throw new p(efe);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public l_2 serialize(final Date src,
                           final Type typeOfSrc,
                           final s context) {
        String dateFormatAsString = dateTimeFormat.format(new Date(src.getTime()));
        return new r(dateFormatAsString);
    }
}
