"""Runs one Python script for the run_script tool and reports the outcome as JSON.

The app calls run(script, workDir, timeoutSeconds, maxChars, argsJson) through Chaquopy and reads
the returned JSON envelope with PythonScripts.parseResult:

    {"exit": int, "stdout": str, "stderr": str, "truncated": bool,
     "timed_out": bool, "still_running": bool, "elapsed_ms": int}

The script runs in this interpreter, on a daemon thread, with the work directory as the current
directory and sys.argv = ["script.py", *args]. Output beyond maxChars keeps its head and tail.
A script that outlives the timeout cannot be stopped (it shares the process), so it is reported
as timed out and still running.
"""

import json
import os
import sys
import threading
import time
import traceback


class _Bounded:
    """Text sink keeping the first half of max_chars and the latest rest, like BoundedOutput."""

    def __init__(self, max_chars):
        self.max_chars = max(0, int(max_chars))
        self.head_limit = self.max_chars // 2
        self.tail_limit = self.max_chars - self.head_limit
        self.head = []
        self.head_len = 0
        self.tail = ""
        self.total = 0
        self.lock = threading.Lock()

    def write(self, text):
        if not isinstance(text, str):
            text = str(text)
        with self.lock:
            self.total += len(text)
            room = self.head_limit - self.head_len
            if room > 0:
                part = text[:room]
                self.head.append(part)
                self.head_len += len(part)
                text = text[room:]
            if text:
                self.tail = (self.tail + text)[-self.tail_limit:] if self.tail_limit > 0 else ""
        return len(text)

    def flush(self):
        pass

    def isatty(self):
        return False

    def snapshot(self):
        with self.lock:
            head = "".join(self.head)
            if self.max_chars <= 0:
                return "", self.total > 0
            if self.total <= self.max_chars:
                return head + self.tail, False
            omitted = self.total - len(head) - len(self.tail)
            return head + "\n…（省略 %d 个字符）…\n" % omitted + self.tail, True


def run(script, workDir, timeoutSeconds, maxChars, argsJson):
    started = time.time()
    try:
        args = [str(a) for a in json.loads(argsJson or "[]")]
    except ValueError:
        args = []
    out = _Bounded(maxChars)
    err = _Bounded(maxChars)
    state = {"exit": 0}

    def target():
        try:
            code = compile(script, "script.py", "exec")
            exec(code, {"__name__": "__main__", "__file__": "script.py", "__builtins__": __builtins__})
        except SystemExit as e:
            if e.code is None:
                state["exit"] = 0
            elif isinstance(e.code, int):
                state["exit"] = e.code
            else:
                err.write(str(e.code) + "\n")
                state["exit"] = 1
        except BaseException:
            err.write(traceback.format_exc())
            state["exit"] = 1

    old_out, old_err, old_argv, old_cwd = sys.stdout, sys.stderr, sys.argv, os.getcwd()
    sys.stdout, sys.stderr = out, err
    sys.argv = ["script.py"] + args
    try:
        os.chdir(workDir)
        worker = threading.Thread(target=target, name="dsh-python-script", daemon=True)
        worker.start()
        worker.join(max(0.0, float(timeoutSeconds)))
        timed_out = worker.is_alive()
    finally:
        sys.stdout, sys.stderr, sys.argv = old_out, old_err, old_argv
        try:
            os.chdir(old_cwd)
        except OSError:
            pass

    stdout, out_cut = out.snapshot()
    stderr, err_cut = err.snapshot()
    return json.dumps({
        "exit": 1 if timed_out else state["exit"],
        "stdout": stdout,
        "stderr": stderr,
        "truncated": out_cut or err_cut,
        "timed_out": timed_out,
        "still_running": timed_out,
        "elapsed_ms": int((time.time() - started) * 1000),
    }, ensure_ascii=False)
