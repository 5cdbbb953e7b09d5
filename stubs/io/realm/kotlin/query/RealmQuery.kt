/*
 * Stand-in for Realm Kotlin's queries (io.realm.kotlin.query): a query over one class with a
 * predicate in Realm's query language ("id == $0", "name == $0 AND server == $1",
 * "TRUEPREDICATE" ...), run against the stored objects' fields.
 */
package io.realm.kotlin.query

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.realm.kotlin.Deleteable
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.RealmStore
import java.math.BigDecimal
import kotlin.reflect.KClass

/**
 * Runs by handing the table, the parsed Predicate, the class and any open transaction to
 * RealmStore.find; first() takes the first of those results. Only find and first exist here, while
 * Realm Kotlin's RealmQuery also sorts, limits, counts and offers flows.
 */
class RealmQuery<T : Any> internal constructor(
    private val store: RealmStore,
    private val transaction: MutableRealm?,
    private val table: String,
    private val clazz: KClass<T>,
    private val predicate: Predicate
) {
    fun find(): RealmResults<T> = store.find(table, predicate, clazz, transaction)

    fun first(): RealmSingleQuery<T> = RealmSingleQuery(this)
}

class RealmSingleQuery<T : Any> internal constructor(private val query: RealmQuery<T>) {
    fun find(): T? = query.find().firstOrNull()
}

class RealmResults<T> internal constructor(elements: List<T>, internal val rows: List<JsonObject>) : List<T> by elements, Deleteable

/**
 * A parsed predicate: comparisons (==, =, !=, <>, <, <=, >, >=, with [c] for case-insensitive
 * text) of fields, $n arguments and literals, joined by AND / OR / NOT (&&, ||, !) and
 * parentheses, or TRUEPREDICATE / FALSEPREDICATE.
 */
internal class Predicate private constructor(private val test: (JsonObject) -> Boolean) {
    fun test(row: JsonObject) = test.invoke(row)

    private class Parser(private val text: String, private val args: Array<out Any?>) {
        private val tokens = tokenize(text.trim())
        private var at = 0

        private fun peek(): String? = tokens.getOrNull(at)
        private fun next(): String = tokens.getOrNull(at++) ?: fail()
        private fun fail(): Nothing = throw IllegalArgumentException("Invalid query: '$text'")
        private fun accept(vararg words: String): Boolean {
            val t = peek() ?: return false
            if (words.none { it.equals(t, true) }) return false
            at++
            return true
        }

        fun parse(): (JsonObject) -> Boolean = or().also { if (peek() != null) fail() }

        private fun or(): (JsonObject) -> Boolean {
            var left = and()
            while (accept("OR", "||")) { val l = left; val r = and(); left = { l(it) || r(it) } }
            return left
        }

        private fun and(): (JsonObject) -> Boolean {
            var left = not()
            while (accept("AND", "&&")) { val l = left; val r = not(); left = { l(it) && r(it) } }
            return left
        }

        private fun not(): (JsonObject) -> Boolean {
            if (accept("NOT", "!")) { val inner = not(); return { !inner(it) } }
            if (accept("(")) { val inner = or(); if (next() != ")") fail(); return inner }
            if (accept("TRUEPREDICATE")) return { true }
            if (accept("FALSEPREDICATE")) return { false }
            val left = operand()
            val op = next().takeIf { it in OPERATORS } ?: fail()
            val ignoreCase = accept("[c]")
            val right = operand()
            return { compare(op, left(it), right(it), ignoreCase) }
        }

        private fun operand(): (JsonObject) -> Any? {
            val t = next()
            return when {
                t.startsWith("$") -> { val v = normalize(args.getOrElse(t.substring(1).toInt()) { fail() }); { v } }
                t.startsWith("'") || t.startsWith("\"") -> { val v = t.substring(1, t.length - 1); { v } }
                t[0].isDigit() || t[0] == '-' -> { val v = BigDecimal(t); { v } }
                t.equals("true", true) || t.equals("false", true) -> { val v = t.toBoolean(); { v } }
                t.equals("null", true) || t.equals("nil", true) -> { { null } }
                // Dotted key paths such as owner.name fail to tokenize here, though Realm's
                // language allows them; a field absent from the row, or one holding an object or
                // array, compares as null.
                t[0].isLetter() || t[0] == '_' -> { { row -> normalize(row.get(t)) } }
                else -> fail()
            }
        }

        private fun tokenize(text: String): List<String> {
            val out = ArrayList<String>()
            var i = 0
            while (i < text.length) {
                val m = TOKEN.find(text, i)?.takeIf { it.range.first == i } ?: fail()
                out.add(m.groupValues[1])
                i = m.range.last + 1
            }
            return out
        }
    }

    companion object {
        private val TOKEN = Regex("""\s*(\$\d+|'[^']*'|"[^"]*"|==|!=|<>|<=|>=|&&|\|\||\[c]|[=<>!()]|-?\d+(?:\.\d+)?|[A-Za-z_]\w*)\s*""")
        private val OPERATORS = setOf("==", "=", "!=", "<>", "<", "<=", ">", ">=")

        fun parse(text: String, args: Array<out Any?>) = Predicate(Parser(text, args).parse())

        /** Fields and arguments compared as numbers, booleans or text. */
        private fun normalize(value: Any?): Any? = when (value) {
            null -> null
            is JsonElement -> when {
                !value.isJsonPrimitive -> null
                value.asJsonPrimitive.isBoolean -> value.asBoolean
                value.asJsonPrimitive.isNumber -> value.asBigDecimal
                else -> value.asString
            }
            is Number -> BigDecimal(value.toString())
            is Boolean -> value
            is Enum<*> -> value.name
            else -> value.toString()
        }

        private fun compare(op: String, a: Any?, b: Any?, ignoreCase: Boolean): Boolean {
            val order = when {
                a is BigDecimal && b is BigDecimal -> a.compareTo(b)
                a is String && b is String -> a.compareTo(b, ignoreCase)
                else -> null
            }
            return when (op) {
                "==", "=" -> if (order != null) order == 0 else a == b
                "!=", "<>" -> if (order != null) order != 0 else a != b
                "<" -> order != null && order < 0
                "<=" -> order != null && order <= 0
                ">" -> order != null && order > 0
                else -> order != null && order >= 0
            }
        }
    }
}
