/*
 * Encodes a tree of dynamically typed JCE fields into the inherited output buffer. write tests the
 * field's concrete class in a fixed order. Scalars and byte arrays go to the inherited typed write
 * under the field's tag, while lists, maps and structs write their own head and then recurse into
 * their children, each child carrying its own tag.
 */
package com.qq.taf.jce.dynamic;

import com.qq.taf.jce.JceDecodeException_Lite;
import com.qq.taf.jce.JceOutputStream_Lite;

import java.nio.ByteBuffer;

public final class DynamicOutputStream_Lite extends JceOutputStream_Lite {
    public DynamicOutputStream_Lite(ByteBuffer bs) {
        super(bs);
    }

    public DynamicOutputStream_Lite(int bufSize) {
        super(bufSize);
    }

    public DynamicOutputStream_Lite() {
    }

    public void write(JceField_Lite field) {
        int tag = field.getTag();

        if (field instanceof ZeroField_Lite)
            write(0, tag);
        else if (field instanceof IntField_Lite)
            write(((IntField_Lite) field).get(), tag);
        else if (field instanceof ShortField_Lite)
            write(((ShortField_Lite) field).get(), tag);
        else if (field instanceof ByteField_Lite)
            write(((ByteField_Lite) field).get(), tag);
        else if (field instanceof StringField_Lite)
            write(((StringField_Lite) field).get(), tag);
        else if (field instanceof ByteArrayField_Lite)
            write(((ByteArrayField_Lite) field).get(), tag);
        else if (field instanceof ListField_Lite) {
            ListField_Lite lf = (ListField_Lite) field;
            // Space is reserved before the head. Type code 9 marks a list, and its element count
            // follows under tag 0 before the elements are encoded in order.
            reserve(8);
            writeHead((byte) 9, tag);
            write(lf.size(), 0);
            for (JceField_Lite jf : lf.get())
                write(jf);
        } else if (field instanceof MapField_Lite) {
            MapField_Lite mf = (MapField_Lite) field;
            reserve(8);
            writeHead((byte) 8, tag);
            int ns = mf.size();
            // The count comes first, then keys and values alternate by index, so the map must
            // supply both a key and a value for every index below its size.
            write(ns, 0);
            for (int i = 0; i < ns; i++) {
                write(mf.getKey(i));
                write(mf.getValue(i));
            }
        } else if (field instanceof StructField_Lite) {
            StructField_Lite sf = (StructField_Lite) field;
            reserve(2);
            // Type code 10 opens the struct, and type code 11 with tag 0 closes it after the
            // members; that closing head is how a reader finds where the struct ends.
            writeHead((byte) 10, tag);
            for (JceField_Lite jf : sf.get())
                write(jf);
            reserve(2);
            writeHead((byte) 11, 0);
        } else if (field instanceof LongField_Lite) {
            write(((LongField_Lite) field).get(), tag);
        } else if (field instanceof FloatField_Lite) {
            write(((FloatField_Lite) field).get(), tag);
        } else if (field instanceof DoubleField_Lite) {
            write(((DoubleField_Lite) field).get(), tag);
        } else
            throw new JceDecodeException_Lite("unknow JceField type: "
                    + field.getClass().getName());
    }
}
