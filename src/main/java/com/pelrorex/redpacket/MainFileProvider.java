package com.pelrorex.redpacket;

import android.support.v4.content.FileProvider;

/**
 * 配置文件共享请求
 *
 */

public class MainFileProvider extends FileProvider {

}
