/*
 * Wraps one shared ObjectMapper that ignores unknown properties when reading; getSender exposes it
 * for both parsing and writing JSON.
 */
package common.utils

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * Jackson reading and writing shared by the managers.
 */
object JsonUtils {

    private val sender = JsonSender(ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false))

    @JvmStatic
    fun getSender(): JsonSender? = sender

    class JsonSender(private val mapper: ObjectMapper) {

        /** Parses json into the given type; invalid JSON throws. */
        fun <T> fromJson(json: String?, type: TypeReference<T>): T = mapper.readValue(json, type)

        /**
         * A value Jackson cannot serialize throws JsonProcessingException to the caller.
         */
        fun toJson(value: Any?): String = mapper.writeValueAsString(value)
    }
}
