package com.quanozo.menglib.base;

import com.quanozo.base.receiver.ActionReceiver;

/**
 * BaseModule <br/>
 * 模块基类 <br/>
 */
public class BaseModule extends ActionReceiver {

}
