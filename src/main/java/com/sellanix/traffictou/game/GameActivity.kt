/*
 * Hosts the game screen by setting activity_game as its content view when created.
 */
package com.sellanix.traffictou.game

import base.ActivityHost
import android.os.Bundle
import com.sellanix.traffictou.R

class GameActivity : ActivityHost() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game)
    }

}
