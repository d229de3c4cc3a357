// Stand-in for the obfuscated image loader the app is built against: hands a load task to the engine.
package com.b.a.b;

public class m implements Runnable {
    private final l engine;
    private final o task;

    public m(l engine, o task) {
        this.engine = engine;
        this.task = task;
    }

    @Override
    public void run() {
        engine.a();
        engine.c.execute(task);
    }
}
