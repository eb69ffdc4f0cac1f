# Run by pom.xml: fetches the androidx libraries, unpacks their classes, builds their R classes.
import glob,os,re,subprocess as P,urllib.request as U,zipfile as Z
T=os.getcwd()+'/target/';C=T+'classes/';H=T+'m2/'
def put(f,b,m='wb'):os.makedirs(os.path.dirname(f),exist_ok=True);open(f,m).write(b)
def get(g,a,v,x):
    f=H+f"{g.replace('.','/')}/{a}/{v}/{a}-{v}.{x}"
    os.path.exists(f)or put(f,U.urlopen('https://repo1.maven.org/maven2/'+f[len(H):]).read());return f
def up(k,v):
    if(n:=lambda v:[int(x)for x in re.findall(r'\d+',v)])(v)>n(V.get(k,'0')):V[k]=v
def deps(s):
    for d in re.findall('<dependency>(.*?)</dep',s,re.S):
        if not re.search('<scope>[tp]|<optional>t',d):g,a,v=re.findall('<(?:groupId|artifactId|version)>(.*?)<',d)[:3];yield(g,a),v.strip('[]')
V={};S={}
for c in'compose.material:material:1.7.6 navigation:navigation-compose:2.8.5 compose.ui:ui-test-junit4:1.7.6 lifecycle:lifecycle-common:2.8.7'.split():g,a,v=c.split(':');V['androidx.'+g,a]=v
while N:=[(g,a,v)for(g,a),v in V.items()if(g,a,v)not in S]:
    for g,a,v in N:
        s=S[g,a,v]=re.sub('(?s)<(build|profiles)>.*?</\\1>','',open(get(g,a,v,'pom')).read())
        *m,s=s.split('</dependencyManagement>')
        for k,v in deps(s):up(k,v)
        for k,v in deps(''.join(m)):
            if k in V:up(k,v)
def unpack(z):
    for i in z.namelist():
        if i[-1]!='/':put(C+i,z.read(i),'ab'if'/services/'in i else'wb')
r=[];p=[]
for(g,a),v in V.items():
    x=(re.findall('<packaging>(.*?)<',S[g,a,v])+['jar'])[0];d=f'{T}res/{a}-{v}/'
    if x=='pom':continue
    z=Z.ZipFile(get(g,a,v,x))
    if x=='jar':unpack(z);continue
    p+=re.findall('package="(.*?)"',z.read('AndroidManifest.xml').decode())
    for i in z.namelist():
        if i=='classes.jar':unpack(Z.ZipFile(z.open(i)))
        if i[:4]=='res/'and i[-1]!='/':put(d+i[4:],re.sub(b'<id name="(.*?)" */>',rb'<item type="id" name="\1"/>',re.sub(b'.*android:lStar.*\n',b'',z.read(i))))
    if os.path.isdir(d):r+=['-S',d]
M=T+'../src/main/AndroidManifest.xml'
P.check_call('aapt p -f -m --auto-add-overlay -S src/main/res -M src/main/AndroidManifest.xml -J target -I /usr/share/android-framework-res/framework-res.apk'.split()+[*r,'--extra-packages',':'.join(p),'-F',T+'app.apk'])
P.check_call(['javac','-d',C,*glob.glob(T+'androidx/**/R.java',recursive=True)])
put(C+'com/android/tools/test_config.properties',f'android_resource_apk={T}app.apk\nandroid_merged_manifest={M}\n','w')
