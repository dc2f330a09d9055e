/*
 * Orders strings with String.compareTo, which is case-sensitive and compares UTF-16 char values,
 * so "B" (66) sorts before "a" (97).
 */
package app.netinfo

/*
 * 字符串按字典顺序排序。
 * */
class StringComparator : Comparator<String> {
    override fun compare(p0: String, p1: String): Int {
        return compareStrings(p0, p1)
    }

    fun compareStrings(str1: String, str2: String): Int {
        return str1.compareTo(str2) // 使用默认的字典顺序
    }
}
