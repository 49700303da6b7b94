/*
 * Converts numeric values between named units by passing them through one base unit per dimension.
 * findUnit resolves a name against UNITS, toBaseUnit maps a value into the base unit, and
 * fromBaseUnit maps it back out. Every dimension except temperature does this by multiplying or
 * dividing by scale. Temperature instead switches on the unit name and goes through Celsius.
 */
package app.tools

/** 单位换算 */
object UnitConverter {
    /**
     * name serves both as the map key and as the selector inside the temperature branches.
     * dimension must equal the exact label used in UNITS for the temperature branch to apply.
     */
    data class UnitSpec(val name: String, val dimension: String, val scale: Double) {
        // scale = 1 单位的基础单位值；温度用特殊映射
    }

    /**
     * For example, 5 km gives 5 * 1000 = 5000 m. For temperature, 212 f gives (212 - 32) * 5 / 9 =
     * 100 in Celsius, and scale is ignored.
     */
    @JvmStatic
    fun UnitSpec.toBaseUnit(value: Double): Double {
        return when (dimension) {
            "温度" -> when (name) {
                "c", "°c" -> value
                "f", "°f" -> (value - 32) * 5.0 / 9.0
                "k" -> value - 273.15
                else -> value
            }
            else -> value * scale
        }
    }

    /**
     * The inverse of toBaseUnit: 5000 m converted out to mile is 5000 / 1609.344, about 3.107, and
     * 100 Celsius converted out to k is 373.15.
     */
    @JvmStatic
    fun UnitSpec.fromBaseUnit(base: Double): Double {
        return when (dimension) {
            "温度" -> when (name) {
                "c", "°c" -> base
                "f", "°f" -> base * 9.0 / 5.0 + 32
                "k" -> base + 273.15
                else -> base
            }
            else -> base / scale
        }
    }

    /**
     * Lookup is trimmed and lowercased, so every key in UNITS must already be lowercase or it can
     * never be matched; "KM " finds "km".
     */
    @JvmStatic
    fun findUnit(name: String): UnitSpec? {
        val lower = name.trim().lowercase()
        return UNITS[lower]
    }

    /**
     * Keys each spec by its own name, so the map key and UnitSpec.name never diverge.
     */
    private fun unit(name: String, dimension: String, scale: Double) =
        name to UnitSpec(name, dimension, scale)

    @JvmField
    val UNITS: Map<String, UnitSpec> = buildMap {
        putAll(
            listOf(
                // 长度（基础单位：米）
                unit("mm", "长度", 0.001),
                unit("cm", "长度", 0.01),
                unit("m", "长度", 1.0),
                unit("km", "长度", 1e3),
                unit("inch", "长度", 0.0254),
                unit("in", "长度", 0.0254),
                unit("ft", "长度", 0.3048),
                unit("foot", "长度", 0.3048),
                unit("yard", "长度", 0.9144),
                unit("yd", "长度", 0.9144),
                unit("mile", "长度", 1609.344),
                unit("mi", "长度", 1609.344),
                unit("里", "长度", 500.0),
                unit("丈", "长度", 3.3333333),
                unit("尺", "长度", 0.3333333),
                unit("寸", "长度", 0.03333333),

                // 重量（基础单位：克）
                unit("mg", "重量", 0.001),
                unit("g", "重量", 1.0),
                unit("kg", "重量", 1e3),
                unit("ton", "重量", 1e6),
                unit("lb", "重量", 453.59237),
                unit("oz", "重量", 28.349523),
                unit("斤", "重量", 500.0),
                unit("两", "重量", 50.0),

                // 存储（基础单位：字节，二进制）
                unit("b", "存储", 1.0),
                unit("kb", "存储", 1024.0),
                unit("mb", "存储", 1024.0 * 1024),
                unit("gb", "存储", 1024.0 * 1024 * 1024),
                unit("tb", "存储", 1024.0 * 1024 * 1024 * 1024),

                // 时间（基础单位：秒）
                unit("ms", "时间", 0.001),
                unit("s", "时间", 1.0),
                unit("min", "时间", 60.0),
                unit("h", "时间", 3600.0),
                unit("hour", "时间", 3600.0),
                unit("day", "时间", 86400.0),

                // 速度（基础单位：米/秒）
                unit("m/s", "速度", 1.0),
                unit("km/h", "速度", 5.0 / 18.0),
                unit("kmh", "速度", 5.0 / 18.0),
                unit("mph", "速度", 0.44704),
                unit("节", "速度", 0.514444),
                unit("knot", "速度", 0.514444),

                // 温度（基础单位：摄氏度）
                unit("c", "温度", 1.0),
                unit("°c", "温度", 1.0),
                unit("f", "温度", 1.0),
                unit("°f", "温度", 1.0),
                unit("k", "温度", 1.0),
            )
        )
    }
}
