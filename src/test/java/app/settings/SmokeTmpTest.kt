package app.settings

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import com.jalraren.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTmpTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun dump() {
        rule.waitForIdle()
        println("TREE:\n" + rule.onRoot(useUnmergedTree = false).printToString(30))
        val bs = rule.activity.let { (it.application as com.jalraren.JalraRenApp).container }
        println("CONTAINER fields: " + bs.javaClass.declaredFields.joinToString { it.name + ":" + it.type.simpleName })
    }
}
