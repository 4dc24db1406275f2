package com.quanozo.mengsender.support;

import com.quanozo.menglib.ui.SessionFragment;

/**
 * Base of the home tabs: a SessionFragment of this app.
 */
public class SenderBase extends SessionFragment {
}
