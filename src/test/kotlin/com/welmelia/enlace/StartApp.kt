package com.welmelia.enlace

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import com.welmelia.enlace.common.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer
import java.io.File
import java.time.Duration

/**
 * Start command (README, "Start"): launches the app as Android does (EnlaceApplication from the
 * manifest, then the launcher MainActivity) against the stand-in server, prints the screen's texts
 * and writes screenshots. Not part of the test run (surefire runs it only with -Dtest=StartApp).
 *
 * -Dsteps=FILE, one step a line:  type LABEL = TEXT | tap TEXT | swipe N | back | wait MILLIS | shot NAME
 * -Dlink=URL    opens the app with that deep link.   -Dshots=DIR   where PNGs go (target/screens).
 * -Dqualifiers=+xlarge-land   runs it as a tablet (Robolectric's device qualifiers).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val shots = File(System.getProperty("shots") ?: "target/screens").apply { mkdirs() }
    private var shotCount = 0

    @Test
    fun start() {
        System.getProperty("qualifiers")?.let { org.robolectric.RuntimeEnvironment.setQualifiers(it) }
        val server = StandInServer().start()
        System.setProperty("enlace.server", server.baseUrl)
        println("server: ${server.baseUrl}")
        val intent = Intent(Intent.ACTION_MAIN)
            .setClassName(ApplicationProvider.getApplicationContext(), MainActivity::class.java.name)
        System.getProperty("link")?.takeIf { it.isNotBlank() }?.let { intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(it) }
        // the device's part: a real device has an Android id, Robolectric's has none
        android.provider.Settings.Secure.putString(ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver,
            android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // a device starts the manifest's PicassoProvider, which gives Picasso its context; Robolectric doesn't
        com.squareup.picasso.Picasso.setSingletonInstance(com.squareup.picasso.Picasso.Builder(ApplicationProvider.getApplicationContext()).build())
        handDevicePlayback()
        compose.mainClock.autoAdvance = false
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        val scenario = ActivityScenario.launch<MainActivity>(intent)
        // A crash ends the app (its AppExceptionHandler exits the process); print it first.
        val appHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            println("CRASH in ${thread.name}:"); e.printStackTrace(System.out); appHandler?.uncaughtException(thread, e)
        }
        try {
            settle(6000)
            show("start", scenario)
            System.getProperty("steps")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() }
                ?.map { it.trim() }?.filter { it.isNotEmpty() && !it.startsWith("#") }
                ?.forEach { step -> println("\n> $step"); run(step, scenario) }
        } finally {
            scenario.close()
            server.stop()
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    private fun run(step: String, scenario: ActivityScenario<MainActivity>) {
        val verb = step.substringBefore(' ')
        val arg = step.substringAfter(' ', "").trim()
        when (verb) {
            "type" -> {
                val label = arg.substringBefore('=').trim()
                val text = arg.substringAfter('=', "").trim()
                field(label).performTextReplacement(text)
            }
            // an icon is tapped by the code it is printed as: tap <E96D>
            "tap" -> node(arg.replace(Regex("<(E[0-9A-F]{3})>")) { it.groupValues[1].toInt(16).toChar().toString() }).apply { if (!centreShown(this)) runCatching { performScrollTo() } }.performClick()
            // the Nth list on screen that scrolls sideways (a row of covers) is swiped to the left
            "swipe" -> compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))[arg.toInt() - 1].performTouchInput { swipeLeft() }
            "back" -> Espresso.pressBackUnconditionally()
            "wait" -> settle(arg.toLong())
            "shot" -> { screenshot(scenario, arg.ifEmpty { "shot" }); return }
            else -> error("unknown step: $step")
        }
        settle(if (verb == "wait") 0 else 3000)
        show(verb, scenario)
    }

    /** A node showing the text (or content description); the first one when several do. */
    private fun node(text: String): SemanticsNodeInteraction {
        val matcher = hasText(text, substring = true, ignoreCase = true) or hasContentDescription(text, substring = true, ignoreCase = true)
        val exact = compose.onAllNodes(hasText(text) or hasContentDescription(text))
        return if (exact.fetchSemanticsNodes().isNotEmpty()) exact[0] else compose.onAllNodes(matcher)[0]
    }

    /**
     * Whether the node's centre lies in its window, where a touch reaches it. Scrolling a partly shown node
     * fully in is an animated scroll, which never ends under the paused clock (the main thread spins in it).
     */
    private fun centreShown(interaction: SemanticsNodeInteraction): Boolean {
        val node = interaction.fetchSemanticsNode()
        var root = node
        while (root.parent != null) root = root.parent!!
        return root.boundsInRoot.contains(node.boundsInRoot.center)
    }

    /** An editable field by its label, placeholder or text, or by its number (1 = first field). */
    private fun field(label: String): SemanticsNodeInteraction {
        label.toIntOrNull()?.let { return compose.onAllNodes(hasSetTextAction())[it - 1] }
        return compose.onAllNodes(hasSetTextAction() and hasText(label, substring = true, ignoreCase = true))[0]
    }

    /** Runs the app for [millis] of its time: frames, the main looper, and replies from other threads. */
    private fun settle(millis: Long) {
        var left = millis
        do {
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            left -= 100
        } while (left > 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun show(name: String, scenario: ActivityScenario<MainActivity>) {
        println("---- screen ($name) ----")
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { print(it, 0) }
        screenshot(scenario, name)
    }

    private fun print(node: SemanticsNode, depth: Int) {
        val c = node.config
        val texts = (c.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
                (c.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
        val edit = c.getOrNull(SemanticsProperties.EditableText)?.text
        val visible = node.boundsInRoot.width > 0 && node.boundsInRoot.height > 0
        if (visible && (texts.isNotEmpty() || edit != null)) {
            val tag = when {
                SemanticsActions.SetText in c -> "[field] "
                SemanticsActions.OnClick in c -> "[tap] "
                else -> ""
            }
            val shown = texts.joinToString(" | ") + (edit?.let { " = \"$it\"" } ?: "")
            println("  ".repeat(depth) + tag + glyphs(shown))
        }
        node.children.forEach { print(it, depth + 1) }
    }

    /** Icon-font glyphs (private use area) are printed as their code. */
    private fun glyphs(s: String) = s.map { if (it in '\uE000'..'\uF8FF') "<%04X>".format(it.code) else it.toString() }.joinToString("")

    private fun screenshot(scenario: ActivityScenario<MainActivity>, name: String) {
        val file = File(shots, "%02d-%s.png".format(++shotCount, name.replace(Regex("[^A-Za-z0-9_-]"), "_")))
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            // Dialogs, sheets in their own window and popups, drawn over it where they stand.
            WindowManagerGlobal.getInstance().windowViews.filter { it !== view && it.isShown && it.width > 0 }.forEach { window ->
                val params = window.layoutParams as? WindowManager.LayoutParams
                if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                    canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                }
                // The host does not place windows; place it by its gravity as the window manager would.
                val at = Rect()
                Gravity.apply(params?.gravity ?: 0, window.width, window.height, Rect(0, 0, view.width, view.height), params?.x ?: 0, params?.y ?: 0, at)
                canvas.save()
                canvas.translate(at.left.toFloat(), at.top.toFloat())
                window.draw(canvas)
                canvas.restore()
            }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("screenshot: ${file.path}")
    }
}
