package graphics

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom

// Facade for androidx.compose.ui.graphics.Matrix (a value class over a float[16]), whose members
// Java can't call by their JVM names.
object MatrixOps {
    /** A new identity matrix. */
    @JvmStatic
    fun create(): FloatArray = Matrix().values

    /**
     * Matrix is a value class over the array, so reset and translate change the caller's array in
     * place.
     */
    @JvmStatic
    fun reset(values: FloatArray) = Matrix(values).reset()

    @JvmStatic
    fun translate(values: FloatArray, x: Float, y: Float, z: Float) = Matrix(values).translate(x, y, z)

    /** Copies the 4x4 matrix into the platform 3x3 matrix. */
    @JvmStatic
    fun setFrom(matrix: android.graphics.Matrix, values: FloatArray) = matrix.setFrom(Matrix(values))
}
