/*
 * Gson adapter that stores an object's runtime class beside its JSON, so a value declared as a
 * base or interface type reads back as its concrete type. serialize wraps the value in an object
 * with a CLASSNAME string and an INSTANCE body. deserialize reads CLASSNAME, loads that class by
 * name and hands INSTANCE back to Gson as that class. Both methods first defer to the fixer field
 * when it returns a non-null result.
 */
package com.torravan.android.foundation.storage.database.util;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class TypedJsonAdapter<T> implements JsonDeserializer<T>, JsonSerializer<T> {
    private static volatile IFixer __fixer_ly06__;

    @Override // com.google.gson.JsonSerializer
    public JsonElement serialize(T element, Type interfaceType, JsonSerializationContext context) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fixerResult = iFixer.fix("serialize", "(Ljava/lang/Object;Ljava/lang/reflect/Type;Lcom/google/gson/JsonSerializationContext;)Lcom/google/gson/JsonElement;", this, new Object[]{element, interfaceType, context});
            if (fixerResult != null) {
                return (JsonElement) fixerResult.value;
            }
        }
        JsonObject result = new JsonObject();
        // The fully qualified runtime class name, for example that of a subclass, is what
        // deserialize later passes to Class.forName.
        result.addProperty("CLASSNAME", element.getClass().getName());
        result.add("INSTANCE", context.serialize(element));
        return result;
    }

    @Override // com.google.gson.JsonDeserializer
    public T deserialize(JsonElement json, Type interfaceType, JsonDeserializationContext context) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fixerResult = iFixer.fix("deserialize", "(Lcom/google/gson/JsonElement;Ljava/lang/reflect/Type;Lcom/google/gson/JsonDeserializationContext;)Ljava/lang/Object;", this, new Object[]{json, interfaceType, context});
            if (fixerResult != null) {
                return (T) fixerResult.value;
            }
        }
        JsonObject jsonObject = json.getAsJsonObject();
        // A missing CLASSNAME, or one that is not a primitive, fails here with a runtime error
        // rather than a JsonParseException.
        String className = ((JsonPrimitive) jsonObject.get("CLASSNAME")).getAsString();
        try {
            return (T) context.deserialize(jsonObject.get("INSTANCE"), Class.forName(className));
        } catch (ClassNotFoundException e) {
            // An unknown class name surfaces as a JsonParseException that carries only the
            // message, without the original cause.
            throw new JsonParseException(e.getMessage());
        }
    }
}
