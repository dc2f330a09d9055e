/*
 * Carries the generic List<String> type that Gson needs in fromJsonToList.
 */
package app.netinfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ListTypeToken extends TypeToken<List<String>> {
}
