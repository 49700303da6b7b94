/*
 * Value object describing one unit by name, dimension and scale, with equality over all three
 * fields.
 */
package app.tools;

import java.util.Objects;

/**
 * 一个单位的换算定义。
 * <p>
 * dimension：量纲，量纲不同的单位之间拒绝换算（长度不能直接换重量）。
 * scale：换算系数。
 */
public final class Unit {

    public final String name;
    public final String dimension;
    public final double scale;

    public Unit(String name, String dimension, double scale) {
        this.name = name;
        this.dimension = dimension;
        this.scale = scale;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Unit)) {
            return false;
        }
        Unit other = (Unit) o;
        if (!Objects.equals(name, other.name)) {
            return false;
        }
        if (!Objects.equals(dimension, other.dimension)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. hashCode uses
        // Double.hashCode, which keeps the same rules, so equal units always hash alike.
        return Double.compare(scale, other.scale) == 0;
    }

    @Override
    public final int hashCode() {
        int result = (name.hashCode() * 31 + dimension.hashCode()) * 31;
        return Double.hashCode(scale) + result;
    }

    @Override
    public final String toString() {
        return "Unit(name=" + name + ", dimension=" + dimension + ", scale=" + scale + ")";
    }
}
