/*
 * Holds the one Json instance, built from Json.Default with a FunctionTable configuration.
 */
package app.sync;

import app.conversation.FunctionTable;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public abstract class AppFlows {
    public static final Json json = JsonKt.Json(Json.Default, new FunctionTable(23));
}
