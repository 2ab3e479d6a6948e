/*
 * Holds one city's weather record as a JCE struct and converts it to and from the tagged binary
 * form. Fields map to tags 1 to 8 in declaration order, and readFrom and writeTo use the same
 * numbering, so a written record reads back with the same values. Tags 1 to 3 (city id, name,
 * meteorology) are required when reading; the rest are optional. display renders the same fields
 * as indented text, and equals compares all eight.
 */
package com.qq.info.iphone;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Weather extends JceStruct {
    public int cityId = 0;

    public String name = "";

    public int meteorology = 0;

    public int temperature = 0;

    public int lowTem = 0;

    public int highTem = 0;

    public int category = 0;

    public String describe = "";

    /**
     * Passes each field's initializer value back through its setter, so a new instance holds zeros
     * and empty strings.
     */
    public Weather() {
        setCityId(this.cityId);
        setName(this.name);
        setMeteorology(this.meteorology);
        setTemperature(this.temperature);
        setLowTem(this.lowTem);
        setHighTem(this.highTem);
        setCategory(this.category);
        setDescribe(this.describe);
    }

    /**
     * Sets all eight fields through the setters, storing the strings exactly as given.
     */
    public Weather(int cityId, String name, int meteorology, int temperature,
            int lowTem, int highTem, int category, String describe) {
        setCityId(cityId);
        setName(name);
        setMeteorology(meteorology);
        setTemperature(temperature);
        setLowTem(lowTem);
        setHighTem(highTem);
        setCategory(category);
        setDescribe(describe);
    }

    /**
     * Returns a fixed name for this struct, which is not the Java class's full name.
     */
    public String className() {
        return "iphone.Weather";
    }

    public int getCategory() {
        return category;
    }

    public String getDescribe() {
        return describe;
    }

    public int getHighTem() {
        return highTem;
    }

    public int getLowTem() {
        return lowTem;
    }

    public int getMeteorology() {
        return meteorology;
    }

    public String getName() {
        return name;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;

    }

    public void setCategory(int category) {
        this.category = category;

    }

    public void setDescribe(String describe) {
        this.describe = describe;

    }

    public void setHighTem(int highTem) {
        this.highTem = highTem;

    }

    public void setLowTem(int lowTem) {
        this.lowTem = lowTem;

    }

    public void setMeteorology(int meteorology) {
        this.meteorology = meteorology;

    }

    public void setName(String name) {
        this.name = name;

    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;

    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Prints each field with its label in tag order at the given indent level, into the
        // caller's builder.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.cityId, "cityId");
        _ds.display(this.name, "name");
        _ds.display(this.meteorology, "meteorology");
        _ds.display(this.temperature, "temperature");
        _ds.display(this.lowTem, "lowTem");
        _ds.display(this.highTem, "highTem");
        _ds.display(this.category, "category");
        _ds.display(this.describe, "describe");

    }

    @Override
    public boolean equals(Object other) {
        Weather t = (Weather) other;
        // Compares the fields one by one in tag order and stops at the first mismatch.
        return (JceUtil.equals(this.cityId, t.cityId))
                && (JceUtil.equals(this.name, t.name))
                && (JceUtil.equals(this.meteorology, t.meteorology))
                && (JceUtil.equals(this.temperature, t.temperature))
                && (JceUtil.equals(this.lowTem, t.lowTem))
                && (JceUtil.equals(this.highTem, t.highTem))
                && (JceUtil.equals(this.category, t.category))
                && (JceUtil.equals(this.describe, t.describe));
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The last argument marks a tag as required. For the int reads, the current field value is
        // the fallback when an optional tag is absent, so reading into an existing object keeps
        // its old values for any missing tag from 4 to 7.
        setCityId(_is.read(this.cityId, 1, true));
        setName(_is.readString(2, true));
        setMeteorology(_is.read(this.meteorology, 3, true));
        setTemperature(_is.read(this.temperature, 4, false));
        setLowTem(_is.read(this.lowTem, 5, false));
        setHighTem(_is.read(this.highTem, 6, false));
        setCategory(_is.read(this.category, 7, false));
        setDescribe(_is.readString(8, false));

    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags are written in ascending order, the same order readFrom reads them.
        _os.write(this.cityId, 1);
        _os.write(this.name, 2);
        _os.write(this.meteorology, 3);
        _os.write(this.temperature, 4);
        _os.write(this.lowTem, 5);
        _os.write(this.highTem, 6);
        _os.write(this.category, 7);
        // A null describe is left out entirely, which the reader accepts because tag 8 is
        // optional.
        if (this.describe != null)
            _os.write(this.describe, 8);

    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies each field; the two strings end up shared, which is harmless
            // because strings are immutable.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // impossible
        }
        // If the exception were thrown, o would still be null and null would be returned.
        return o;
    }
}
