package com.telratra.lincepardinus.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * View animations. Each lasts android.R.integer.config_mediumAnimTime, the window that
 * MainActivity's blockUI keeps touch off for; the two-step ones give each step half of it.
 */
private fun View.animationDuration(): Long =
    resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()

fun View.fadeIn(duration: Long = animationDuration()) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration)
}

/**
 * A view that isn't shown is out already, so then runs at once; waiting for an animation would let
 * a show chained earlier cancel it.
 */
fun View.fadeOut(duration: Long = animationDuration(), then: () -> Unit = {}) {
    if (visibility != View.VISIBLE) return then()
    animate().alpha(0f).setDuration(duration).withEndAction {
        visibility = View.GONE
        then()
    }
}

fun View.fadeOutAndShow(view: View) {
    val half = animationDuration() / 2
    fadeOut(half) { view.fadeIn(half) }
}

/**
 * Turns the view without end.
 */
fun View.rotate() {
    ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f).apply {
        duration = animationDuration()
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        start()
    }
}

fun View.slideTo(y: Float) {
    animate().translationY(y).setDuration(animationDuration())
}

/**
 * Brings the view up into place from below the screen.
 */
fun View.slideUp() {
    visibility = View.VISIBLE
    translationY = rootView.height.toFloat()
    slideTo(0f)
}

/**
 * Moves the view down out of sight.
 */
fun View.slideDown() {
    slideTo(rootView.height.toFloat())
}

/**
 * Brings the view in from the left.
 */
fun View.slideRight() {
    translationX = -rootView.width.toFloat()
    animate().translationX(0f).setDuration(animationDuration())
}

/**
 * Turns this view away, then the given one into its place.
 */
fun View.flip(view: View) {
    val half = animationDuration() / 2
    animate().rotationY(90f).setDuration(half).withEndAction {
        visibility = View.GONE
        rotationY = 0f
        view.rotationY = -90f
        view.visibility = View.VISIBLE
        view.animate().rotationY(0f).setDuration(half)
    }
}

/**
 * Grows the view and shrinks it back once.
 */
fun View.zoomInOut() {
    val half = animationDuration() / 2
    animate().scaleX(1.2f).scaleY(1.2f).setDuration(half).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(half)
    }
}
