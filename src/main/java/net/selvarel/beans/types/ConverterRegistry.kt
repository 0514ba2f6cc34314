/*
 * Looks up converters from String to String, boxed Integer or boxed Long. Any other source or
 * target gives an empty Optional.
 */
package net.selvarel.beans.types

import java.util.Optional
import java.util.function.Function

object ConverterRegistry {
    private val fromString = mapOf<Class<*>, Function<String, Any>>(
        String::class.java to Function { it },
        Int::class.javaObjectType to Function(String::toInt),
        Long::class.javaObjectType to Function(String::toLong)
    )

    /**
     * The unchecked cast holds because a converter is only returned when S is String.
     */
    @Suppress("UNCHECKED_CAST")
    fun <S, T> get(source: Class<S>, target: Class<T>): Optional<Function<S, T>> =
        Optional.ofNullable(fromString[target].takeIf { source == String::class.java } as Function<S, T>?)
}
