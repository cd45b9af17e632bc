/*
 * Compresses width*height indexed pixel bytes with variable-width LZW and writes them in the GIF
 * image-data layout: a code-size byte, length-prefixed blocks of at most 254 bytes, and a zero
 * terminator. encode() sets the pixel cursor and calls compress(). compress() walks pixels with
 * nextPixel(), looks up known strings in an open-addressed hash table and emits codes through
 * output(). output() packs codes low bit first into curAccum and passes whole bytes to addByte()
 * for packet buffering. It also widens the code size or resets it after a clear.
 */
package app.export;

import java.io.IOException;
import java.io.OutputStream;

public class LzwEncoder {
    
    /**
     * pos and remaining are the cursor into pixels, set by encode().
     */
    public int pos;
    public int width;
    public int height;
    public int remaining;
    public int initBits;
    /**
     * curAccum holds curBits pending bits not yet written as bytes.
     */
    public int curAccum;
    public int curBits;
    /**
     * freeEnt is the next code to assign; it never exceeds maxMaxCode (4096).
     */
    public int freeEnt;
    public int hashSize;
    public int clearCode;
    public int accumCount;
    public int maxCode;
    public int maxBits;
    public int maxMaxCode;
    public int nBits;
    public int eofCode;
    public int initCodeSize;
    public boolean clearFlag;
    
    /**
     * hashTable holds the key (char << 12) + prefix for each used slot and -1 when empty;
     * codeTable holds the code assigned at that slot.
     */
    public int[] codeTable;
    public int[] hashTable;
    public int[] masks;
    
    public byte[] pixels;
    public byte[] accum;

    public LzwEncoder(int width, int height, byte[] pixels, int colorDepth) {
        this.maxBits = 12;
        this.maxMaxCode = 1 << maxBits;
        this.hashTable = new int[5003];
        this.codeTable = new int[5003];
        this.hashSize = 5003;
        this.freeEnt = 0;
        this.clearFlag = false;
        this.curAccum = 0;
        this.curBits = 0;
        // masks[n] keeps the low n bits, for n from 0 to 16.
        this.masks = new int[] { 0x0000, 0x0001, 0x0003, 0x0007, 0x000F, 
            0x001F, 0x003F, 0x007F, 0x00FF, 0x01FF, 0x03FF, 0x07FF, 
            0x0FFF, 0x1FFF, 0x3FFF, 0x7FFF, 0xFFFF };
        // Packet buffer; addByte flushes at 254 bytes, so 256 slots are enough.
        this.accum = new byte[256];
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        // Code size is at least 2 even for 1-bit colour; depth 8 gives 9-bit starting codes, clear
        // code 256 and end code 257.
        this.initCodeSize = Math.max(2, colorDepth);
    }
    
    
    public final int maxCode(int n_bits) {
        return (1 << n_bits) - 1;
    }
    
    // Return the next pixel from the image

    public final int nextPixel() {
        // -1 signals the end to compress(); pixel values come back as 0..255.
        if (remaining == 0) return -1;
        --remaining;
        return pixels[pos++] & 0xff;
    }

    public void addByte(byte c, OutputStream byteOut) throws IOException {
        accum[accumCount++] = c;

        if (accumCount >= 254) {
            if (accumCount > 0) {
                byteOut.write(accumCount);
                byteOut.write(accum, 0, accumCount);
                accumCount = 0;
            }
        }
    }

    public void output(int code, OutputStream byteOut) throws IOException {
        // Masking drops bits above curBits left from earlier shifts. Example: 3 pending bits and a
        // 9-bit code make 12 bits; one byte is emitted and 4 remain.
        curAccum &= masks[curBits];
        if (curBits > 0)
            curAccum |= (code << curBits);
        else
            curAccum = code;
        curBits += nBits;
        while (curBits >= 8) {
            addByte((byte) (curAccum & 0xff), byteOut);
            curAccum >>= 8;
            curBits -= 8;
        }
        // If the next entry is going to be too big for the code size,
        // then increase it, if possible.
        if (freeEnt > maxCode || clearFlag) {
            if (clearFlag) {
                maxCode = maxCode(nBits = initBits);
                clearFlag = false;
            } else {
                ++nBits;
                if (nBits == maxBits)
                    maxCode = maxMaxCode;
                else
                    maxCode = maxCode(nBits);
            }
        }
        if (code == eofCode) {
            // At EOF, write the rest of the buffer.
            while (curBits > 0) {
                addByte((byte) (curAccum & 0xff), byteOut);
                curAccum >>= 8;
                curBits -= 8;
            }
            // Flush the packet to the stream, and reset the accumulator
            if (accumCount > 0) {
                byteOut.write(accumCount);
                byteOut.write(accum, 0, accumCount);
                accumCount = 0;
            }
        }
    }
    public void encode(OutputStream os) throws IOException {
        // Initial code size, then the LZW data blocks, then the block terminator.
        os.write(initCodeSize);
        // pixels must hold at least width*height bytes.
        remaining = width * height;
        pos = 0;
        compress(initCodeSize + 1, os);
        os.write(0);
    }

    public void compress(int initBits, OutputStream outs) throws IOException {
        this.initBits = initBits;
        clearFlag = false;
        nBits = initBits;
        maxCode = maxCode(nBits);
        // Example: initBits 9 gives clearCode 256, eofCode 257 and first free code 258.
        clearCode = 1 << (initBits - 1);
        eofCode = clearCode + 1;
        freeEnt = clearCode + 2;
        accumCount = 0;

        int ent = nextPixel();
        int hshift = 0;
        // With hashSize 5003 the loop doubles four times before reaching 65536, so hshift becomes
        // 8 - 4 = 4.
        for (int fcode = hashSize; fcode < 65536; fcode *= 2) ++hshift;
        // Hash code range bound.
        hshift = 8 - hshift;
        clearHash(hashSize);
        output(clearCode, outs);

        int c;
        outer:
        while ((c = nextPixel()) != -1) {
            // fcode identifies the pair (prefix ent, next pixel c) uniquely since ent < 4096; i =
            // (c << 4) ^ ent stays below 4096, inside the table.
            int fcode = (c << maxBits) + ent;
            int i = (c << hshift) ^ ent;
            if (hashTable[i] == fcode) {
                ent = codeTable[i];
                continue;
            } else if (hashTable[i] >= 0) {
                // Secondary hash (after G. Knott).
                int disp = i == 0 ? 1 : hashSize - i;
                do {
                    if ((i -= disp) < 0) i += hashSize;
                    if (hashTable[i] == fcode) {
                        ent = codeTable[i];
                        continue outer;
                    }
                } while (hashTable[i] >= 0);
            }
            // No match: emit the current prefix code and start a new string from c.
            output(ent, outs);
            ent = c;
            // Once 4096 codes are in use, no entry is added and the table is cleared instead.
            if (freeEnt < maxMaxCode) {
                codeTable[i] = freeEnt++;
                hashTable[i] = fcode;
            } else {
                clearBlock(outs);
            }
        }
        // The last pending string and then the end code are written; output() flushes everything
        // on the end code.
        output(ent, outs);
        output(eofCode, outs);
    }

    // The table is full: start again with an empty one and tell the decoder so.
    public void clearBlock(OutputStream outs) throws IOException {
        clearHash(hashSize);
        freeEnt = clearCode + 2;
        clearFlag = true;
        output(clearCode, outs);
    }

    public void clearHash(int size) {
        for (int i = 0; i < size; ++i) hashTable[i] = -1;
    }
}
