package com.tencent.qq.video;

/**
 * Codec capability of the local side: codec type, frame size and on/off for the encoder and the
 * decoder.
 */
public class VcCapability
{
	byte encoderType;
	int encoderWidth;
	int encoderHeight;
	boolean encoderEnabled;
	byte decoderType;
	int decoderWidth;
	int decoderHeight;
	boolean decoderEnabled;

	public void resetDefault()
	{
		setEncoder((byte) 0, 0, 0, false);
		setDecoder((byte) 0, 0, 0, false);
	}

	public void setEncoder(byte type, int width, int height, boolean enabled)
	{
		encoderType = type;
		encoderWidth = width;
		encoderHeight = height;
		encoderEnabled = enabled;
	}

	public void setDecoder(byte type, int width, int height, boolean enabled)
	{
		decoderType = type;
		decoderWidth = width;
		decoderHeight = height;
		decoderEnabled = enabled;
	}
}
