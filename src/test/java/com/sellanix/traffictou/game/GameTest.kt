package com.sellanix.traffictou.game

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.sellanix.traffictou.R
import com.sellanix.traffictou.game.fragments.GameFragment
import com.sellanix.traffictou.game.fragments.InformationFragment
import com.sellanix.traffictou.game.fragments.MenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GameTest {
    private val activity = Robolectric.buildActivity(GameActivity::class.java).setup().get()

    private fun waitFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun screen(): Fragment {
        waitFor(0)
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun button(id: Int) = screen().requireView().findViewById<Button>(id)!!

    /** Touches the menu and returns the game once the first number is on screen. */
    private fun play(): GameFragment {
        val menu = screen().requireView()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5f, 5f, 0))
        }
        return screen() as GameFragment
    }

    private fun GameFragment.shown() = binding.txtNumber.text.toString()

    private fun GameFragment.enter(number: String) = binding.run {
        val keys = listOf(button0, button1, button2, button3, button4, button5, button6, button7, button8, button9)
        number.forEach { keys[it - '0'].performClick() }
    }

    private fun GameFragment.keypadShown() = binding.tableLayout.visibility == View.VISIBLE

    @Test
    fun roundShowsANumberThenTheKeypadAndARightAnswerScoresAndStartsTheNext() {
        assertTrue(screen() is MenuFragment)
        val game = play()
        val first = game.shown()
        assertTrue(first.toLong() in 10..100)
        assertEquals(false, game.keypadShown())
        assertEquals(View.INVISIBLE, game.binding.userNumber.visibility)

        waitFor(1000)
        assertTrue(game.keypadShown())
        assertEquals(View.VISIBLE, game.binding.userNumber.visibility)
        assertEquals(View.INVISIBLE, game.binding.txtNumber.visibility)

        game.enter(first)
        assertEquals("SCORE\n 1", game.binding.txtScore.text.toString())
        assertEquals(false, game.keypadShown())
        assertEquals("", game.binding.userNumber.text.toString())
        waitFor(0)
        assertEquals(View.VISIBLE, game.binding.txtNumber.visibility)
        val second = game.shown()
        assertTrue(second.toLong() in 10..100)
        assertEquals(listOf(first.toLong(), second.toLong()), game.history)

        waitFor(1000)
        game.enter(second)
        assertEquals("SCORE\n 2", game.binding.txtScore.text.toString())
        assertEquals(2, game.level)
    }

    @Test
    fun wrongAnswerEndsTheRoundAndStartBeginsAgain() {
        val game = play()
        val shown = game.shown()
        waitFor(1000)
        val wrong = shown.dropLast(1) + if (shown.last() == '1') '2' else '1'
        game.enter(wrong.dropLast(1))
        assertTrue("an incomplete answer is not checked", game.keypadShown())

        game.enter(wrong.takeLast(1))
        assertEquals(false, game.keypadShown())
        assertEquals("SCORE\n 0", game.binding.txtScore.text.toString())
        assertEquals(activity.getString(R.string.game_wrong), ShadowToast.getTextOfLatestToast())
        waitFor(3000)
        assertEquals("no next round", 1, game.history.size)

        game.binding.btnStart.performClick()
        waitFor(0)
        assertEquals(View.INVISIBLE, game.binding.btnStart.visibility)
        assertEquals(View.VISIBLE, game.binding.txtNumber.visibility)
        assertEquals(2, game.history.size)
        waitFor(1000)
        assertTrue(game.keypadShown())
    }

    @Test
    fun deleteWarnsOnEmptyInputAndDropsTheLastDigit() {
        val game = play()
        val shown = game.shown()
        waitFor(1000)
        game.binding.delete.performClick()
        assertEquals("There aren't numbers!", ShadowToast.getTextOfLatestToast())

        game.enter(if (shown[0] == '9') "8" else "9")
        game.binding.delete.performClick()
        assertEquals("", game.binding.userNumber.text.toString())
        game.enter(shown)
        assertEquals("SCORE\n 1", game.binding.txtScore.text.toString())
    }

    @Test
    fun inputBeforeTheCountdownEndsIsNotChecked() {
        val game = play()
        waitFor(1000)
        game.enter(game.history.last().toString())
        waitFor(0)
        val next = game.shown()

        game.enter(next)
        assertEquals("SCORE\n 1", game.binding.txtScore.text.toString())
        assertEquals(false, game.keypadShown())
        assertEquals(next, game.binding.userNumber.text.toString())
        waitFor(1000)
        assertTrue(game.keypadShown())
    }

    @Test
    fun backButtonsReturnToTheMenuAndExitFinishes() {
        button(R.id.btnInformation).performClick()
        assertTrue(screen() is InformationFragment)
        button(R.id.btnBack).performClick()
        assertTrue(screen() is MenuFragment)

        play().binding.btnBack.performClick()
        assertTrue(screen() is MenuFragment)
        waitFor(2000)

        play()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen() is MenuFragment)
        waitFor(2000)
        assertEquals(false, activity.isFinishing)

        button(R.id.btnExit).performClick()
        assertTrue(activity.isFinishing)
    }
}
