package com.welmelia.enlace

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import com.welmelia.enlace.common.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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
 * -Dsteps=FILE, one step a line:  type LABEL = TEXT | enter LABEL | tap TEXT | touch X Y | swipe up|down|N | back | wait MILLIS | shot NAME
 * -Dlink=URL    opens the app with that deep link.   -Dshots=DIR   where PNGs go (target/screens).
 * -Dqualifiers=+xlarge-land   runs it as a tablet (Robolectric's device qualifiers).
 * -Dfeatures=NAME[=false],...  sets the stand-in server's feature flags (e.g. MobileReaderKotlin for the SDK reader).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Created up front so every screenshot can be written. The default is target/screens.
     */
    private val shots = File(System.getProperty("shots") ?: "target/screens").apply { mkdirs() }
    private var shotCount = 0
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** An Activity of the app that the app started (Android starts it; Robolectric only records the intent), while shown. */
    private var started: ActivityController<out Activity>? = null

    @Test
    fun start() {
        // Must run before the activity launches, or it is built with the class's qualifiers.
        System.getProperty("qualifiers")?.let { org.robolectric.RuntimeEnvironment.setQualifiers(it) }
        val server = StandInServer().start()
        // "A,B=false" sets A to true and B to false: an entry without '=' reads as true, and blank
        // entries are skipped.
        System.getProperty("features")?.split(',')?.filter { it.isNotBlank() }
            ?.forEach { server.features[it.substringBefore('=').trim()] = it.substringAfter('=', "true").trim().toBoolean() }
        // Set before launch, because the app reads the server's address while it starts (StartTest
        // checks the URLs it derives).
        System.setProperty("enlace.server", server.baseUrl)
        println("server: ${server.baseUrl}")
        val intent = Intent(Intent.ACTION_MAIN)
            .setClassName(ApplicationProvider.getApplicationContext(), MainActivity::class.java.name)
        // A deep link turns the MAIN intent into a VIEW intent carrying the URI; a blank value
        // keeps the plain launch.
        System.getProperty("link")?.takeIf { it.isNotBlank() }?.let { intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(it) }
        // the device's part: a real device has an Android id, Robolectric's has none
        android.provider.Settings.Secure.putString(ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver,
            android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // a device starts the manifest's PicassoProvider, which gives Picasso its context; Robolectric doesn't
        com.squareup.picasso.Picasso.setSingletonInstance(com.squareup.picasso.Picasso.Builder(ApplicationProvider.getApplicationContext()).build())
        // Must come before launch, so the app's first bindService calls find the binders.
        handDevicePlayback()
        // From here on the frame clock moves only in settle, together with the looper.
        compose.mainClock.autoAdvance = false
        // Saved before launch, because the app installs its own handler while starting. It is
        // restored in finally.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        val scenario = ActivityScenario.launch<MainActivity>(intent)
        // A crash ends the app (its AppExceptionHandler exits the process); print it first.
        val appHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Wraps the app's handler, so the stack trace is printed before that handler ends the
        // process.
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            println("CRASH in ${thread.name}:"); e.printStackTrace(System.out); appHandler?.uncaughtException(thread, e)
        }
        try {
            // 6 s of app time for the launch screen to pass before the first screen is printed.
            settle(6000)
            show("start", scenario)
            // Blank lines and lines starting with # are skipped; steps run in file order.
            System.getProperty("steps")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() }
                ?.map { it.trim() }?.filter { it.isNotEmpty() && !it.startsWith("#") }
                ?.forEach { step -> println("\n> $step"); run(step, scenario) }
        } finally {
            // The started Activity is torn down before the scenario, while MainActivity is still
            // beneath it.
            started?.pause()?.stop()?.destroy()
            scenario.close()
            server.stop()
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    private fun run(step: String, scenario: ActivityScenario<MainActivity>) {
        // "tap Sign in" gives the verb "tap" and the argument "Sign in"; a verb with no space gets
        // "" as its argument.
        val verb = step.substringBefore(' ')
        val arg = step.substringAfter(' ', "").trim()
        when (verb) {
            "type" -> {
                val label = arg.substringBefore('=').trim()
                val text = arg.substringAfter('=', "").trim()
                // setText returns Unit, so the Compose field is used only when no EditText matches
                // the label.
                editText(label)?.setText(text) ?: field(label).performTextReplacement(text)
            }
            // the field's keyboard action key (search, done, next)
            "enter" -> field(arg).performImeAction()
            // an icon is tapped by the code it is printed as: tap <E96D>
            "tap" -> tap(arg.replace(Regex("<(E[0-9A-F]{3})>")) { it.groupValues[1].toInt(16).toChar().toString() })
            // a finger at a point of the screen (dp from its top left)
            "touch" -> compose.onAllNodes(isRoot())[0].performTouchInput { arg.split(' ').map { it.toFloat().dp.toPx() }.let { (x, y) -> click(Offset(x, y)) } }
            // a finger drawn up (or down) the middle of the screen, to scroll a page past what is shown; or the Nth list
            // on screen that scrolls sideways (a row of covers) swiped to the left
            "swipe" -> arg.toIntOrNull()?.let { compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))[it - 1].performTouchInput { swipeLeft() } }
                ?: compose.onAllNodes(isRoot())[0].performTouchInput { // within the page, clear of the bars at its edges
                    // Drawn between 75% and 25% of the height, clear of the bars at the top and
                    // bottom edges.
                    if (arg == "down") swipeDown(height * 0.25f, height * 0.75f) else swipeUp(height * 0.75f, height * 0.25f) }
            "back" -> started?.get()?.onBackPressed() ?: Espresso.pressBackUnconditionally()
            "wait" -> settle(arg.toLong())
            "shot" -> { screenshot(scenario, arg.ifEmpty { "shot" }); return }
            else -> error("unknown step: $step")
        }
        // A wait has already settled, but settle(0) still runs one 100 ms pass. A shot returns
        // before this, so it prints nothing.
        settle(if (verb == "wait") 0 else 3000)
        // Runs after settling, so the services and Activities the step started are already queued.
        followActivities(scenario)
        show(verb, scenario)
    }

    /**
     * Android's part when the app starts one of its own Activities: it starts it with the app's intent over
     * MainActivity (stopped meanwhile), and once it finishes, ends it and resumes MainActivity.
     */
    private fun followActivities(scenario: ActivityScenario<MainActivity>) {
        // Started services go first, so an Activity started below finds them already handed their
        // intents.
        deliverStartedServices()
        // A finished Activity is removed before the next start, so MainActivity is resumed in
        // between.
        started?.takeIf { it.get().isFinishing }?.let {
            it.pause().stop().destroy()
            started = null
            scenario.moveToState(Lifecycle.State.RESUMED)
            settle(1000)
        }
        // Only one queued Activity start is taken per step.
        val intent = shadowOf(app).nextStartedActivity ?: return
        val activity = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        // Implicit intents and Activities of other packages are only printed.
        if (intent.component == null || activity?.packageName != app.packageName) return println("started (not an activity of the app): $intent")
        // MainActivity is stopped (CREATED) while the other Activity is shown, as on a device.
        scenario.moveToState(Lifecycle.State.CREATED)
        started = Robolectric.buildActivity(Class.forName(activity.name).asSubclass(Activity::class.java), intent).setup()
        settle(1000)
    }

    /**
     * Taps the text (or description) as a finger does. A view of a window without Compose (an Activity the app
     * started, an SDK dialog) is touched at its middle. A Compose node whose own click action takes the text (a
     * button) is clicked; where the text's node has none of its own (a sheet's `.clickable {}` merges it into the
     * sheet's node, or its semantics are cleared), the middle of its place in the unmerged tree is touched.
     */
    private fun tap(text: String) {
        // Windows without Compose are searched first, since they lie over the Compose screen.
        view(text)?.let { return touch(it) }
        // While a started Activity is shown, the Compose tree beneath it is MainActivity's, so a
        // miss fails the step.
        check(started == null) { "no view shows \"$text\"" }
        val found = node(text)
        // Scrolls only when the centre is outside the window; a failed scroll is ignored and the
        // touch goes ahead.
        if (!centreShown(found)) runCatching { found.performScrollTo() }
        val node = found.fetchSemanticsNode()
        // the node the text merges into, and the nodes between: its click is the text's when none of them clears
        // semantics or has a click of its own
        val path = generateSequence(node) { it.parent }.toList()
        val owner = path.firstOrNull { it.config.isMergingSemanticsOfDescendants }
        val between = path.takeWhile { it.id != owner?.id }
        val own = owner != null && SemanticsActions.OnClick in owner.config && (between + owner).none { it.config.isClearingSemantics } &&
            between.none { SemanticsActions.OnClick in it.config } && node.children.none { clicks(it) }
        // Matches nothing unless own is true, and then the tap falls back to a touch at the node's
        // centre.
        val merged = compose.onAllNodes(SemanticsMatcher("the node ${owner?.id}") { own && it.id == owner?.id })
        if (merged.fetchSemanticsNodes().isNotEmpty()) merged[0].performClick() else found.performTouchInput { click(center) }
    }

    /**
     * True when the node or any node below it has a click action.
     */
    private fun clicks(node: SemanticsNode): Boolean = SemanticsActions.OnClick in node.config || node.children.any { clicks(it) }

    /** A node showing the text (or content description), in the unmerged tree; the first one when several do. */
    private fun node(text: String): SemanticsNodeInteraction {
        val matcher = hasText(text, substring = true, ignoreCase = true) or hasContentDescription(text, substring = true, ignoreCase = true)
        // An exact, case-sensitive match wins. Only without one is a case-insensitive substring
        // match used, so "Play" picks "Play" over "Playlist".
        val exact = compose.onAllNodes(hasText(text) or hasContentDescription(text), useUnmergedTree = true)
        return if (exact.fetchSemanticsNodes().isNotEmpty()) exact[0] else compose.onAllNodes(matcher, useUnmergedTree = true)[0]
    }

    /** Windows without Compose that are shown: an Activity the app started (and what it shows over it), dialogs. */
    private fun windows(): List<View> {
        // Windows in the order they were added, bottom first.
        val shown = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }
        val top = started?.get()?.window?.decorView
        // Windows below the started Activity's decor are dropped, and so is any window holding a
        // Compose view.
        return (if (top != null) shown.dropWhile { it !== top } else shown).filter { window -> views(window).none { it is AbstractComposeView } }
    }

    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())

    private fun texts(view: View) = listOfNotNull((view as? TextView)?.text?.toString(), view.contentDescription?.toString()).filter { it.isNotBlank() }

    /**
     * Ids from the "android" package, and ids whose name cannot be resolved, give null.
     */
    private fun id(view: View) = view.id.takeIf { it != View.NO_ID && view.resources.getResourcePackageName(it) != "android" }
        ?.let { runCatching { view.resources.getResourceEntryName(it) }.getOrNull() }

    /** A shown view of those windows by its text (or description), or by its id (tap playPause, tap #playPause). */
    private fun view(text: String): View? {
        val shown = windows().flatMap { views(it) }.filter { it.isShown }
        // An exact text or an id ("#playPause" or "playPause") is matched before a substring.
        return shown.firstOrNull { view -> texts(view).any { it.equals(text, ignoreCase = true) } || id(view) == text.removePrefix("#") }
            ?: shown.firstOrNull { view -> texts(view).any { it.contains(text, ignoreCase = true) } }
    }

    /** A finger's tap at the middle of the view, through its window. */
    private fun touch(view: View) {
        // Coordinates are taken in the window, which is where rootView dispatches them.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        // Both events share the down time; each is recycled after dispatch.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /**
     * Whether the node's centre lies in its window, where a touch reaches it. Scrolling a partly shown node
     * fully in is an animated scroll, which never ends under the paused clock (the main thread spins in it).
     */
    private fun centreShown(interaction: SemanticsNodeInteraction): Boolean {
        val node = interaction.fetchSemanticsNode()
        var root = node
        while (root.parent != null) root = root.parent!!
        // Bounds are in root coordinates; the root's bounds stand for the window.
        return root.boundsInRoot.contains(node.boundsInRoot.center)
    }

    /** An editable field by its label, placeholder or text, or by its number (1 = first field). */
    private fun field(label: String): SemanticsNodeInteraction {
        // Numbers count from 1, and only editable nodes are counted.
        label.toIntOrNull()?.let { return compose.onAllNodes(hasSetTextAction())[it - 1] }
        return compose.onAllNodes(hasSetTextAction() and hasText(label, substring = true, ignoreCase = true))[0]
    }

    /** An EditText of the top window without Compose (an Activity the app started, a dialog) by its hint or text, or by its number. */
    private fun editText(label: String): EditText? {
        // The last window that has shown EditTexts, which is the topmost.
        val edits = windows().map { views(it).filterIsInstance<EditText>().filter { it.isShown }.toList() }.lastOrNull { it.isNotEmpty() } ?: return null
        return label.toIntOrNull()?.let { edits.getOrNull(it - 1) } ?: edits.firstOrNull { "${it.hint} ${it.text}".contains(label, ignoreCase = true) }
    }

    /** Runs the app for [millis] of its time: frames, the main looper, and replies from other threads. */
    private fun settle(millis: Long) {
        // One pass per 100 ms, at least one. For example, 3000 gives 30 passes. The 20 ms real
        // sleep lets replies from other threads be posted.
        var left = millis
        do {
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            left -= 100
        } while (left > 0)
        // Runs what is already due at the final time, without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun show(name: String, scenario: ActivityScenario<MainActivity>) {
        println("---- screen ($name) ----")
        // The Compose tree is printed only while no started Activity covers it.
        if (started == null) compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { print(it, 0) }
        windows().forEach { print(it) }
        screenshot(scenario, name)
    }

    private fun print(node: SemanticsNode, depth: Int) {
        val c = node.config
        val texts = (c.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
                (c.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
        val edit = c.getOrNull(SemanticsProperties.EditableText)?.text
        // Zero-size nodes are not printed, but their children are still visited.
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

    /** The texts (or descriptions) and ids of an Android window's views; an EditText as its hint and text. */
    private fun print(window: View) = views(window).filter { it.isShown && it.width > 0 && it.height > 0 }.forEach { view ->
        val id = id(view)
        val edit = view as? EditText
        // A view is listed when it is an EditText, shows text, or has an id and can be clicked.
        if (edit != null || texts(view).isNotEmpty() || (id != null && view.isClickable)) {
            val shown = (edit?.let { listOf("${it.hint ?: ""} = \"${it.text}\"") } ?: texts(view)) + listOfNotNull(id?.let { "#$it" })
            println("  " + (if (edit != null) "[field] " else if (view.isClickable) "[tap] " else "") + glyphs(shown.joinToString(" | ")))
        }
    }

    /** Icon-font glyphs (private use area) are printed as their code. */
    private fun glyphs(s: String) = s.map { if (it in '\uE000'..'\uF8FF') "<%04X>".format(it.code) else it.toString() }.joinToString("")

    private fun screenshot(scenario: ActivityScenario<MainActivity>, name: String) {
        // The number counts all screenshots of the run, and other characters in the name become
        // '_'. The 7th one named "tap Play" is "07-tap_Play.png".
        val file = File(shots, "%02d-%s.png".format(++shotCount, name.replace(Regex("[^A-Za-z0-9_-]"), "_")))
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            // The decor view must already be laid out; a width or height of 0 cannot be turned
            // into a bitmap.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            // Dialogs, sheets in their own window and popups, drawn over it where they stand.
            WindowManagerGlobal.getInstance().windowViews.filter { it !== view && it.isShown && it.width > 0 }.forEach { window ->
                val params = window.layoutParams as? WindowManager.LayoutParams
                if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                    // The dim is drawn over what lies beneath before the window itself; a
                    // dimAmount of 0.5 gives alpha 127.
                    canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                }
                // The host does not place windows; place it by its gravity as the window manager would.
                val at = Rect()
                Gravity.apply(params?.gravity ?: 0, window.width, window.height, Rect(0, 0, view.width, view.height), params?.x ?: 0, params?.y ?: 0, at)
                // Save and restore keep one window's translation from carrying over to the next.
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
