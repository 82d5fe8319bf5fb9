// Stand-in for DataFixerUpper (com.mojang.serialization.DynamicOps): reads and builds values of one data format T.
package com.mojang.serialization;

import java.util.stream.Stream;

public interface DynamicOps<T> {
    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<T> get(T input, String key);

    T createNumeric(Number value);

    T createString(String value);

    T createList(Stream<T> values);

    T emptyMap();

    // Returns a copy of the map with key set to value.
    T set(T map, String key, T value);
}
