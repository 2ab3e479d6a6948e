/*
 * Parses the header and global colour table, then reads blocks in a loop until the trailer or an
 * error. A graphic control extension holds disposal, transparency and delay, which apply to the
 * next image only. Each image is LZW-decoded to colour indexes and drawn onto a shared ARGB
 * canvas, and a copy of that canvas becomes the frame's bitmap. Reading past the end of the data
 * throws an exception; run catches it and keeps any frames already built. run works synchronously
 * on the calling thread.
 */
package com.tencent.pad.qq.module.gif.graphics;

import android.graphics.Bitmap;

/**
 * Decodes a GIF (87a/89a) held in memory into full-size frames (a linked list of GifFrame), each
 * composed over the previous one as the frame's disposal method says. When done, the action is
 * told onDecodeStatus(true, -1); getStatus() then is 0, or -1 for a malformed file, or -2 when the
 * data is larger than maxSize (maxSize 0 means no limit).
 */
public class GifDecoder
{
  public static final int STATUS_OK = 0;
  public static final int STATUS_FORMAT_ERROR = -1;
  public static final int STATUS_TOO_LARGE = -2;
  /**
   * LZW codes are at most 12 bits wide, so the string table holds at most 4096 entries.
   */
  private static final int MAX_STACK_SIZE = 4096;

  /**
   * Told of the decoding result; frameIndex -1 means that decoding has ended.
   */
  public interface GifAction
  {
    void onDecodeStatus(boolean parseStatus, int frameIndex);
  }

  private final byte[] data;
  private final GifAction action;
  private final int maxSize;
  /**
   * Index of the next byte to read. It is advanced by read, readShort and the block skipping.
   */
  private int pos;
  private int status = STATUS_OK;

  private int width;
  private int height;
  private int[] globalColorTable;
  private int backgroundIndex;

  // graphic control of the next image
  private int disposal;
  /**
   * Disposal of the frame last drawn; readImage applies it before it draws the next frame.
   */
  private int lastDisposal;
  private boolean transparency;
  private int transIndex;
  private int delay;

  /**
   * Composed screen of width*height ARGB pixels, starting all zero (transparent). savedCanvas is
   * the copy taken before a disposal-3 frame is drawn.
   */
  private int[] canvas;
  private int[] savedCanvas;
  /**
   * Rectangle of the last frame, the area that disposal 2 clears.
   */
  private int lastX, lastY, lastW, lastH;
  private GifFrame firstFrame;
  private GifFrame lastFrame;
  private int frameCount;

  public GifDecoder(byte[] data, GifAction action, int maxSize)
  {
    this.data = data;
    this.action = action;
    this.maxSize = maxSize;
  }

  public int getStatus()
  {
    return this.status;
  }

  public GifFrame getFirstFrame()
  {
    return this.firstFrame;
  }

  public int getFrameCount()
  {
    return this.frameCount;
  }

  public void run()
  {
    // Thirteen bytes are the 6-byte signature plus the 7-byte logical screen descriptor, the least
    // a header needs.
    if ((this.data == null) || (this.data.length < 13))
      this.status = STATUS_FORMAT_ERROR;
    else if ((this.maxSize > 0) && (this.data.length > this.maxSize))
      this.status = STATUS_TOO_LARGE;
    else
    {
      try
      {
        readHeader();
        if (this.status == STATUS_OK)
          readContents();
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
        // a cut-off file keeps the frames read so far
        if (this.frameCount == 0)
          this.status = STATUS_FORMAT_ERROR;
      }
    }
    // The action is called once, at the end, whatever the outcome.
    if (this.action != null)
      this.action.onDecodeStatus(this.status == STATUS_OK, -1);
  }

  /**
   * Drops the decoder's working buffers; the frames stay.
   */
  public void finish()
  {
    // The frames don't share these buffers, because Bitmap.createBitmap copies the int array into
    // each bitmap.
    this.canvas = null;
    this.savedCanvas = null;
  }

  private int read()
  {
    // Masking makes the signed byte unsigned, 0 to 255.
    return this.data[this.pos++] & 0xff;
  }

  private int readShort()
  {
    // GIF numbers are little-endian: bytes 0x40 0x01 give 0x0140 = 320.
    return read() | (read() << 8);
  }

  private void readHeader()
  {
    if ((this.data[0] != 'G') || (this.data[1] != 'I') || (this.data[2] != 'F'))
    {
      this.status = STATUS_FORMAT_ERROR;
      return;
    }
    // Only "GIF" is checked; the version bytes at 3 to 5 are skipped.
    this.pos = 6;
    this.width = readShort();
    this.height = readShort();
    int packed = read();
    this.backgroundIndex = read();
    read(); // pixel aspect ratio
    if ((this.width <= 0) || (this.height <= 0))
    {
      this.status = STATUS_FORMAT_ERROR;
      return;
    }
    // Bit 7 flags a global table, and the low three bits n give 2<<n entries: n=7 gives 256, n=0
    // gives 2.
    if ((packed & 0x80) != 0)
      this.globalColorTable = readColorTable(2 << (packed & 7));
    this.canvas = new int[this.width * this.height];
  }

  private int[] readColorTable(int count)
  {
    // The table always has 256 slots, so any index byte stays in range; slots past count stay 0,
    // transparent black.
    int[] table = new int[256];
    for (int i = 0; i < count; i++)
      table[i] = 0xff000000 | (read() << 16) | (read() << 8) | read();
    return table;
  }

  private void readContents()
  {
    while (this.status == STATUS_OK)
    {
      // 0x2c starts an image, 0x21 an extension (0xf9 is graphic control), and 0x3b is the
      // trailer. Stray zero bytes are passed over.
      int code = read();
      if (code == 0x2c)
        readImage();
      else if (code == 0x21)
      {
        if (read() == 0xf9)
          readGraphicControl();
        else
          skipBlocks();
      }
      else if (code == 0x3b)
        return;
      else if (code != 0)
        this.status = STATUS_FORMAT_ERROR;
    }
  }

  private void readGraphicControl()
  {
    read(); // block size
    int packed = read();
    // Bits 2 to 4 give disposal and bit 0 the transparency flag. The delay is stored in hundredths
    // of a second, so 5 becomes 50 ms.
    this.disposal = (packed >> 2) & 7;
    this.transparency = (packed & 1) != 0;
    this.delay = readShort() * 10;
    this.transIndex = read();
    read(); // terminator
  }

  private void skipBlocks()
  {
    // Sub-blocks are a length byte followed by that many bytes; a zero length ends them.
    // Extensions other than graphic control are skipped this way.
    int size;
    while ((size = read()) > 0)
      this.pos += size;
  }

  private void readImage()
  {
    int ix = readShort();
    int iy = readShort();
    int iw = readShort();
    int ih = readShort();
    int packed = read();
    boolean interlaced = (packed & 0x40) != 0;
    // A local table serves this image only; without one the global table is used, and without
    // either the file is rejected.
    int[] colorTable = ((packed & 0x80) != 0) ? readColorTable(2 << (packed & 7)) : this.globalColorTable;
    if (colorTable == null)
    {
      this.status = STATUS_FORMAT_ERROR;
      return;
    }
    byte[] pixels = decodeImageData(iw * ih);

    // dispose of the previous frame
    if (this.lastDisposal == 2)
    {
      // Disposal 2 clears the previous frame's area, clipped to the screen, back to transparent.
      for (int y = this.lastY; y < Math.min(this.height, this.lastY + this.lastH); y++)
        for (int x = this.lastX; x < Math.min(this.width, this.lastX + this.lastW); x++)
          this.canvas[y * this.width + x] = 0;
    }
    else if ((this.lastDisposal == 3) && (this.savedCanvas != null))
    {
      System.arraycopy(this.savedCanvas, 0, this.canvas, 0, this.canvas.length);
    }
    // The copy is taken before drawing, so restoring it later removes exactly this frame.
    if (this.disposal == 3)
      this.savedCanvas = this.canvas.clone();

    // For an interlaced image, the i-th decoded row is drawn at a screen row taken pass by pass.
    // With ih=10 the rows come out as 0,8,4,2,6,1,3,5,7,9.
    int pass = 1, inc = 8, line = 0;
    for (int i = 0; i < ih; i++)
    {
      int row = i;
      if (interlaced)
      {
        if (line >= ih)
        {
          pass++;
          if (pass == 2) { line = 4; }
          else if (pass == 3) { line = 2; inc = 4; }
          else { line = 1; inc = 2; }
        }
        row = line;
        line += inc;
      }
      int y = iy + row;
      // Rows below the screen are skipped and columns past its right edge are cut off.
      if (y >= this.height)
        continue;
      for (int j = 0; j < iw; j++)
      {
        int x = ix + j;
        if (x >= this.width)
          break;
        // Pixels are indexed by decoded order i, not by the screen row.
        int index = pixels[i * iw + j] & 0xff;
        // A transparent index leaves the canvas pixel as it was, so the earlier frame shows
        // through.
        if (this.transparency && (index == this.transIndex))
          continue;
        this.canvas[y * this.width + x] = colorTable[index];
      }
    }

    Bitmap image = Bitmap.createBitmap(this.canvas, this.width, this.height, Bitmap.Config.ARGB_8888);
    GifFrame frame = new GifFrame(image, this.delay);
    if (this.firstFrame == null)
      this.firstFrame = frame;
    else
      this.lastFrame.next = frame;
    this.lastFrame = frame;
    this.frameCount++;

    // Graphic control values apply to one image, so they are reset here. A following image that
    // has no extension then gets disposal 0, is opaque and has no delay.
    this.lastDisposal = this.disposal;
    this.lastX = ix;
    this.lastY = iy;
    this.lastW = iw;
    this.lastH = ih;
    this.disposal = 0;
    this.transparency = false;
    this.delay = 0;
  }

  /**
   * LZW decoding of the image's data sub-blocks into npix colour indexes.
   */
  private byte[] decodeImageData(int npix)
  {
    // Pixels that the data never reaches stay index 0.
    byte[] pixels = new byte[npix];
    short[] prefix = new short[MAX_STACK_SIZE];
    byte[] suffix = new byte[MAX_STACK_SIZE];
    byte[] stack = new byte[MAX_STACK_SIZE + 1];

    // With a minimum code size of 8: clear is 256, end is 257, the first free code is 258, and
    // codes start 9 bits wide with mask 511.
    int dataSize = read();
    int clear = 1 << dataSize;
    int endOfInformation = clear + 1;
    int available = clear + 2;
    int oldCode = -1;
    int codeSize = dataSize + 1;
    int codeMask = (1 << codeSize) - 1;
    for (int code = 0; code < clear; code++)
    {
      prefix[code] = 0;
      suffix[code] = (byte) code;
    }

    // datum is a bit buffer holding bits bits. first is the first byte of the last string, top is
    // the stack depth and pi the pixels written.
    int datum = 0, bits = 0, first = 0, top = 0, pi = 0;
    int blockSize = 0;
    // Setting blockEnd to pos makes the first pass read a sub-block length byte.
    int blockEnd = this.pos;
    boolean done = false;
    while ((pi < npix) && !done)
    {
      // The stack is emptied one pixel per pass before the next code is taken.
      if (top == 0)
      {
        if (bits < codeSize)
        {
          if (this.pos >= blockEnd)
          {
            blockSize = read();
            if (blockSize == 0)
            {
              done = true;
              continue;
            }
            blockEnd = this.pos + blockSize;
          }
          // Codes are packed starting from the least significant bit, so each new byte goes above
          // the bits already held.
          datum += read() << bits;
          bits += 8;
          continue;
        }
        int code = datum & codeMask;
        datum >>= codeSize;
        bits -= codeSize;
        // A code past the next free slot is impossible in valid data, and decoding stops there.
        if ((code > available) || (code == endOfInformation))
          break;
        if (code == clear)
        {
          codeSize = dataSize + 1;
          codeMask = (1 << codeSize) - 1;
          available = clear + 2;
          oldCode = -1;
          continue;
        }
        // The first code after a clear is output as it is and adds no table entry.
        if (oldCode == -1)
        {
          stack[top++] = suffix[code];
          oldCode = code;
          first = code;
          continue;
        }
        int inCode = code;
        // A code that is not yet in the table stands for the previous string plus that string's
        // own first byte.
        if (code == available)
        {
          stack[top++] = (byte) first;
          code = oldCode;
        }
        // Following the prefix links pushes the suffixes last-first; the stack gives them back in
        // order.
        while (code > clear)
        {
          stack[top++] = suffix[code];
          code = prefix[code];
        }
        first = suffix[code] & 0xff;
        if (available >= MAX_STACK_SIZE)
          break;
        stack[top++] = (byte) first;
        prefix[available] = (short) oldCode;
        suffix[available] = (byte) first;
        available++;
        // The width grows when available reaches a power of two. At 512 with mask 511 the code
        // size becomes 10 and the mask 1023, up to 12 bits.
        if (((available & codeMask) == 0) && (available < MAX_STACK_SIZE))
        {
          codeSize++;
          codeMask += available;
        }
        oldCode = inCode;
      }
      top--;
      pixels[pi++] = stack[top];
    }
    // skip what is left of the image's data blocks
    if (!done)
    {
      // pos may sit inside the current sub-block, so it jumps to the block's end and then skips
      // the rest through the terminator. When done is set, the zero length has already been read.
      this.pos = Math.max(this.pos, blockEnd);
      skipBlocks();
    }
    return pixels;
  }
}
