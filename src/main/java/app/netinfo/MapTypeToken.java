/*
 * Carries the generic Map<String, String> type that Gson needs in fromJsonToMap.
 */
package app.netinfo;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class MapTypeToken extends TypeToken<Map<String, String>> {
}
