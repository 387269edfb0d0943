// Stand-in for B4A's HttpUtils2 job class, written for this app: one GET a job, whose answer
// comes back through JobDone in the target module.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

public class httpjob {
    public String _jobname = "";
    public boolean _success = false;
    public Object _target = null;
    String body = "";

    public String _initialize(BA _ba, String _name, Object _targetmodule) {
        _jobname = _name;
        _target = _targetmodule;
        return "";
    }

    public String _download(String _link) {
        httputils2service._submitjob(this, _link);
        return "";
    }

    public String _getstring() {
        return body;
    }
}
