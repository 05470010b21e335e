/*
 * Parses a JSON string into a JSONObject and brackets the parse with TraceMachine enter and exit
 * calls, unless an installed fixer returns a result first.
 */
package com.dratafen.base.apm.agent.instrumentation;

import com.dratafen.base.apm.agent.tracing.TraceMachine;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectInstrumentation {

	private static final String TAG = "JSONInstrumentation";

	// Hotfix hook; when set, a patched implementation may take over.
	private static volatile IFixer __fixer_ly06__;

    public static JSONObject init(String json) throws JSONException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
        	 FixerResult fixResult = fixer.fix("init", "(Ljava/lang/String;)Lorg/json/JSONObject;", null, new Object[]{json});
        	 // A non-null result skips both tracing and parsing, and its value is cast to
        	 // JSONObject.
        	 if (fixResult != null)
        	    return (JSONObject) fixResult.value;
        }

        TraceMachine.enterMethod("JSONObject", "init", "json_trace");
        JSONObject result;
        try {
            result = new JSONObject(json);
        } finally {
            // Runs even when the JSONObject constructor throws, so every enter is matched by an
            // exit.
            TraceMachine.exitMethod();
        }

        return result;
    }

}
