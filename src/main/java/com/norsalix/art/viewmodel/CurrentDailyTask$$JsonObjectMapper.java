/*
 * Reads and writes CurrentDailyTask as a flat object. parse starts with a fresh instance with
 * count 0, walks the fields and passes each one to parseField. serialize writes date only when it
 * is non-null and writes count in every case.
 */
package com.norsalix.art.viewmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** LoganSquare's mapper for CurrentDailyTask ({"date": ..., "count": ...}); LoganSquare finds it by name. */
public final class CurrentDailyTask$$JsonObjectMapper extends JsonMapper<CurrentDailyTask> {
    @Override
    public CurrentDailyTask parse(JsonParser jsonParser) throws IOException {
        CurrentDailyTask instance = new CurrentDailyTask(0);
        // A parser that has not been advanced yet sits on no token, and one step puts it on the
        // object's start.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as a bare number or null, is skipped and yields null
        // instead of an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips over a nested object or array value of an unknown field, so the loop resumes
            // at the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CurrentDailyTask instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("date".equals(fieldName)) {
            instance.date = jsonParser.getValueAsString(null);
        } else if ("count".equals(fieldName)) {
            // Unknown names are ignored. A count that cannot be read as a number becomes 0, which
            // is Jackson's default for getValueAsLong.
            instance.count = jsonParser.getValueAsLong();
        }
    }

    @Override
    public void serialize(CurrentDailyTask object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (object.date != null) {
            generator.writeStringField("date", object.date);
        }
        generator.writeNumberField("count", object.count);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
