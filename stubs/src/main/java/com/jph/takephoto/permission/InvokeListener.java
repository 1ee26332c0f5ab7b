// Stand-in for TakePhoto's InvokeListener (com.jph.takephoto.permission), which Maven Central
// doesn't serve: asked before each TakePhoto call that needs permissions.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
