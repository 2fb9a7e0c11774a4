/*
 * Contract for choosing and creating an input sender from a video view and an input type.
 */
package com.privilin.hmcp.input.sender;

import com.privilin.hmcp.input.HMInputType;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

public interface IHMInputSenderFactory {

    public IHMInputSender getInputSender(AbsIjkVideoView mIjkVideoView, HMInputType inputType);

}
