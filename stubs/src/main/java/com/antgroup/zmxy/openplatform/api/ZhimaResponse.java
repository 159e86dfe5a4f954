// Stand-in for the Zhima open-platform SDK's ZhimaResponse: the base of the API's reply classes.
package com.antgroup.zmxy.openplatform.api;

import java.io.Serializable;

public abstract class ZhimaResponse implements Serializable {
}
